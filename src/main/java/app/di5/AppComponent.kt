package app.di5

import app.preferences.WelcomeFragment
import app.preferences.SkipPreferencesFragment
import app.preferences.ProfilePreferencesFragment
import app.preferences.CategoryPreferencesFragment
import app.preferences.ChannelPreferencesFragment
import app.preferences.RemovePreferenceFragment
import app.settings.SettingsFragment
import app.settings.FavouritesFragment
import app.settings.MyProductFragment
import app.settings.ProfileFragment
import app.settings.ProfileSettingsFragment
import app.settings.HelpSupportFragment
import app.settings.AboutFragment
import app.settings.AccountFragment
import app.channeldetail.ChannelDetailActivity
import app.channeldetail.ChannelDetailFragment
import app.home2.HomeActivity
import app.login.LoginFragment
import app.mediaitems.SearchFragment
import app.genre.GenreFragmentI
import app.genre.GenreFragmentJ
import app.genre.GenreFragmentK
import app.genre.GenreFragmentL
import app.genre.GenreFragmentN
import app.genre.CastFragment
import app.ui.categorydetail.SharedViewModelFragment
import app.ui.categorydetail.CategoryDetailFragment
import app.flash.FlashHudFragment
import app.flash.HudExtraInfoFragment
import app.ui.page.ContentDetailFragment
import app.player3.PlayerFragment
import app.player.ui.PlayerUiFragment
import app.ui.playback.PlaybackFragment
import app.playback.listener.PlayerEventListener
import au.com.velsarex.mobile.App
import au.com.velsarex.mobile.MainActivity
import au.com.velsarex.mobile.MainFragment
import au.com.velsarex.mobile.SplashActivity
import au.com.velsarex.mobile.player.VideoPlayerActivity
import fragments.ViewModelFragment

/**
 * Members-injection entry points for activities, fragments and App. Each method takes an instance
 * that already exists and returns nothing, so callers create the object first and pass it in. The
 * component must also satisfy PlayerEventListener, which it extends.
 */
interface AppComponent : PlayerEventListener {
    fun injectFragment_AGenreFragmentN(fragment: GenreFragmentN)
    fun injectFragment_AFavouritesFragment(fragment: FavouritesFragment)
    /**
     * The injectFragment_A prefix is also used for activities and App, so the parameter type, not
     * the name, tells what kind of receiver is expected.
     */
    fun injectFragment_AChannelDetailActivity(activity: ChannelDetailActivity)
    fun injectFragment_AAboutFragment(fragment: AboutFragment)
    fun injectFragment_AProfilePreferencesFragment(fragment: ProfilePreferencesFragment)
    fun injectFragment_AHomeActivity(activity: HomeActivity)
    fun injectFragment_ASettingsFragment(fragment: SettingsFragment)
    fun injectFragment_AMainFragment(fragment: MainFragment)
    fun injectFragment_AGenreFragmentJ(fragment: GenreFragmentJ)
    fun injectFragment_ALoginFragment(fragment: LoginFragment)
    fun injectFragment_AMyProductFragment(fragment: MyProductFragment)
    fun injectFragment_ACategoryPreferencesFragment(fragment: CategoryPreferencesFragment)
    fun injectFragment_AMainActivity(activity: MainActivity)
    fun injectFragment_ASearchFragment(fragment: SearchFragment)
    fun injectFragment_AProfileFragment(fragment: ProfileFragment)
    fun injectFragment_AContentDetailFragment(fragment: ContentDetailFragment)
    fun injectFragment_APlayerFragment(fragment: PlayerFragment)
    fun injectFragment_AFlashHudFragment(fragment: FlashHudFragment)
    fun injectFragment_ARemovePreferenceFragment(fragment: RemovePreferenceFragment)
    fun injectFragment_AProfileSettingsFragment(fragment: ProfileSettingsFragment)
    fun injectFragment_APlayerUiFragment(fragment: PlayerUiFragment)
    fun injectFragment_ASplashActivity(activity: SplashActivity)
    fun injectFragment_AGenreFragmentK(fragment: GenreFragmentK)
    fun injectFragment_AGenreFragmentI(fragment: GenreFragmentI)
    fun injectFragment_ASharedViewModelFragment(fragment: SharedViewModelFragment)
    fun injectFragment_AVideoPlayerActivity(activity: VideoPlayerActivity)
    /**
     * Takes the App instance itself, so it can only run once that instance has been created.
     */
    fun injectFragment_AApp(app: App)
    fun injectFragment_AHelpSupportFragment(fragment: HelpSupportFragment)
    fun injectFragment_ASkipPreferencesFragment(fragment: SkipPreferencesFragment)
    fun injectFragment_AAccountFragment(fragment: AccountFragment)
    fun injectFragment_AChannelDetailFragment(fragment: ChannelDetailFragment)
    fun injectFragment_ACastFragment(fragment: CastFragment)
    fun injectFragment_APlaybackFragment(fragment: PlaybackFragment)
    fun injectFragment_AChannelPreferencesFragment(fragment: ChannelPreferencesFragment)
    fun injectFragment_AWelcomeFragment(fragment: WelcomeFragment)
    fun injectFragment_ACategoryDetailFragment(fragment: CategoryDetailFragment)
    fun injectFragment_AGenreFragmentL(fragment: GenreFragmentL)
    fun injectFragment_AViewModelFragment(fragment: ViewModelFragment)
    fun injectFragment_AHudExtraInfoFragment(fragment: HudExtraInfoFragment)
}

/*
 * Declares the injection entry points for the app's screens: each method takes one fragment,
 * activity or the App object whose dependencies are to be filled in. The interface also inherits
 * the PlayerEventListener members. The methods hold no state, and their order in the list carries
 * no meaning.
 */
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
import app.settings.AccountSettingsFragment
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
 * Because it extends PlayerEventListener, any implementation must also provide that interface's
 * members, and an AppComponent can be passed wherever a PlayerEventListener is expected.
 */
interface AppComponent : PlayerEventListener {
    fun inject(fragment: GenreFragmentN)
    fun inject(fragment: FavouritesFragment)
    /**
     * The inject name is also used for activities and App, so the parameter type, not
     * the name, tells what kind of receiver is expected.
     */
    fun inject(activity: ChannelDetailActivity)
    fun inject(fragment: AboutFragment)
    fun inject(fragment: ProfilePreferencesFragment)
    /**
     * HomeActivity is handled by injectsHome rather than by an inject overload, so a call written
     * as inject(homeActivity) does not reach this method.
     */
    fun injectsHome(activity: HomeActivity)
    fun inject(fragment: SettingsFragment)
    fun inject(fragment: MainFragment)
    fun inject(fragment: GenreFragmentJ)
    fun inject(fragment: LoginFragment)
    fun inject(fragment: MyProductFragment)
    fun inject(fragment: CategoryPreferencesFragment)
    fun inject(activity: MainActivity)
    fun inject(fragment: SearchFragment)
    fun inject(fragment: ProfileFragment)
    fun inject(fragment: ContentDetailFragment)
    fun inject(fragment: PlayerFragment)
    fun inject(fragment: FlashHudFragment)
    fun inject(fragment: RemovePreferenceFragment)
    fun inject(fragment: ProfileSettingsFragment)
    fun inject(fragment: PlayerUiFragment)
    fun inject(activity: SplashActivity)
    fun inject(fragment: GenreFragmentK)
    fun inject(fragment: GenreFragmentI)
    fun inject(fragment: SharedViewModelFragment)
    fun inject(activity: VideoPlayerActivity)
    fun inject(app: App)
    fun inject(fragment: HelpSupportFragment)
    fun inject(fragment: SkipPreferencesFragment)
    fun inject(fragment: AccountSettingsFragment)
    fun inject(fragment: ChannelDetailFragment)
    fun inject(fragment: CastFragment)
    fun inject(fragment: PlaybackFragment)
    fun inject(fragment: ChannelPreferencesFragment)
    fun inject(fragment: WelcomeFragment)
    fun inject(fragment: CategoryDetailFragment)
    fun inject(fragment: GenreFragmentL)
    /**
     * The overload is picked from the argument's static type at compile time. A fragment held in a
     * variable typed as ViewModelFragment reaches this method even when its runtime class has its
     * own overload above, so callers should pass the most specific type.
     */
    fun inject(fragment: ViewModelFragment)
    fun inject(fragment: HudExtraInfoFragment)
}

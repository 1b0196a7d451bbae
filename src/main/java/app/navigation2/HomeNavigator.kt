/*
 * Routes the home screen's OnboardingView callbacks either to tab fragments in main_container or
 * to sheets and dialogs on the root navigator. attach stores the fragment manager and bottom sheet
 * and detach clears them. Between those calls, the sheet methods do nothing and showFragment falls
 * back to MainFragment's child manager. showFragment swaps tabs in place when MainFragment is
 * added. Otherwise it opens MainFragment carrying a pending navigation id.
 */
package app.navigation2

import android.os.Bundle
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import analytics.youbora.BackPressHandler
import app.channeldetail.ChannelDetailActivity
import app.home.LandingPageFragment
import app.home2.HomeActivity
import app.mediaitems.SearchFragment
import app.onboarding.FragmentNavigator
import app.player.ui.PlayerFragment
import app.settings.AccountSettingsFragment
import app.settings.ProfileFragment
import app.settings.SettingsFragment
import fragments.ViewModelFragment
import app.shows.ShowsFragment
import app.ui.categorydetail.SharedViewModelFragment
import app.ui.playback.PlaybackFragment
import au.com.velsarex.flash.R
import au.com.velsarex.mobile.MainFragment
import au.com.velsarex.network.model.Profile
import androidx.core.os.bundleOf

class HomeNavigator(
        private val rootNavigation: FragmentNavigator
) : HomeNavigation {

    /**
     * Set by attach and null after detach. showFragment prefers it over MainFragment's
     * childFragmentManager.
     */
    private var fragmentManager: FragmentManager? = null
    private var bottomSheet: HomeNavigation.BottomSheetHost? = null

    // Lets the bottom sheet content consume back first, then collapses the sheet
    override fun isVisible(): Boolean {
        val visible = fragmentManager?.findFragmentById(R.id.bottom_sheet_container)
        val backPressHandler = visible as? BackPressHandler
        // Because && short-circuits, the content's onBackPressed runs only while the sheet is
        // expanded. Expanded and consumed gives true with the sheet left open. Expanded and not
        // consumed collapses the sheet and gives true. Collapsed gives false.
        return if (bottomSheet?.isExpanded() == true && backPressHandler?.onBackPressed() == true) {
            true
        } else if (bottomSheet?.isExpanded() == true) {
            bottomSheet?.collapse()
            true
        } else {
            false
        }
    }

    override fun attach(fragmentManager: FragmentManager,
                        bottomNavigation: BottomSheetController) {
        this.fragmentManager = fragmentManager
        this.bottomSheet = bottomNavigation
    }

    /**
     * Opens a search sheet whose query arrives as the "deeplink_query" argument.
     */
    override fun setTitle(searchQuery: String) {
        rootNavigation.showSheet(SearchFragment().apply {
            arguments = bundleOf("deeplink_query" to searchQuery)
        })
    }

    /**
     * Before attach or after detach, bottomSheet is null and this does nothing.
     */
    override fun showNext() {
        bottomSheet?.expand()
    }

    override fun hideSummary() {
        bottomSheet?.collapse()
    }

    override fun showPrevious() {
        showFragment(HomeActivity(), "Movies")
    }

    override fun showProfile(profile: Profile) {
        rootNavigation.showDialog(
                ProfileFragment.newInstance(
                        path = null,
                        profile = profile
                )
        )
    }

    override fun showEmptyState() {
        showFragment(PlaybackFragment(), "WatchLists")
    }

    /**
     * Looks up any ProfileFragment under its class-name tag, the tag RootNavigator.showDialog
     * gives it. If one is already added, the deeplink is passed to it in place. Otherwise a new
     * dialog is built with the path.
     */
    override fun showProfileDetails(addOrEditProfile: String, profile: Profile) {
        val fragment = rootNavigation.createFragment(ProfileFragment::class.java.name)
        val dialog = fragment as? ProfileFragment
        if (dialog?.isAdded == true) {
            dialog.handleDeeplink(addOrEditProfile, profile)
        } else {
            rootNavigation.showDialog(
                    ProfileFragment.newInstance(
                            path = addOrEditProfile,
                            profile = profile
                    )
            )
        }
    }

    /**
     * Each tab is identified by its tag. The fragment argument is used only when a swap actually
     * happens or when the tab is mapped to a pending navigation id.
     */
    fun showFragment(fragment: LandingPageFragment, tag: String) {
        val mainFragment =
                rootNavigation.createFragment(MainFragment::class.java.name)
        // The local value shadows the field. The attached manager wins, and MainFragment's child
        // manager is used only after detach or before attach.
        val fragmentManager = fragmentManager ?: mainFragment?.childFragmentManager
        // The in-place swap needs MainFragment to be added and a live manager. A destroyed manager
        // would throw on commit.
        if (mainFragment?.isAdded == true &&
                fragmentManager != null &&
                !fragmentManager.isDestroyed) {
            val existing = fragmentManager.findFragmentByTag(tag)
            // The requested tab is already shown in the main container
            if (existing != null &&
                    (existing.view?.parent as? ViewGroup)?.id == R.id.main_container) {
                return
            }
            // Replacing without addToBackStack means that back does not step through earlier tabs.
            // The zero pop animations matter only if a pop ever happens. commit runs
            // asynchronously.
            fragmentManager.beginTransaction()
                    .setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out, 0, 0)
                    .replace(R.id.main_container, fragment, tag)
                    .commit()
        } else {
            // Without MainFragment, the tab request is carried into a new MainFragment as
            // "arg_pending_navigation". If navigationIdFor gives null, the MainFragment gets no
            // arguments.
            rootNavigation.showDialog(
                    MainFragment().apply {
                        MainFragment.navigationIdFor(fragment)?.let {
                            arguments = Bundle().apply {
                                putInt("arg_pending_navigation", it)
                            }
                        }
                    }
            )
        }
    }

    override fun showError() {
        showFragment(PlayerFragment(), "Kids")
    }

    override fun hideFavourites() {
        showFragment(PlaybackFragment(), "WatchLists")
    }

    override fun showFavourites() {
        showFragment(ShowsFragment(), "Shows")
    }

    override fun showLoading() {
        rootNavigation.showSheet(AccountSettingsFragment())
    }

    override fun showHome() {
        showFragment(ViewModelFragment(), "Home")
    }

    override fun dismiss() {
        showFragment(SharedViewModelFragment(), "Categories")
    }

    override fun showSummary() {
        showFragment(ChannelDetailActivity(), "Channels")
    }

    override fun hideLoading() {
        rootNavigation.showSheet(SettingsFragment())
    }

    override fun showMain() {
        // The order is pop the top entry, collapse any open sheet, then show MainFragment. With
        // RootNavigator, showDialog does nothing if a MainFragment already sits in the container.
        rootNavigation.dismissDialog()
        if (bottomSheet?.isExpanded() == true) {
            bottomSheet?.collapse()
        }
        rootNavigation.showDialog(MainFragment())
    }

    override fun detach() {
        // After this call, every method that uses the sheet or the field manager falls back as
        // described above.
        fragmentManager = null
        bottomSheet = null
    }

    override fun onFragmentAttached() {
    }

    // Back from the profile screen opened at start leads on to the main screen.
    override fun onBack() {
        showMain()
    }

    // Closing the profile or onboarding flow leads on to the main screen, as at a start with a
    // profile already chosen (ProfileSelectionHandler).
    override fun onClose() {
        showMain()
    }


}

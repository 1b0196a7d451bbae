/*
 * Hosts the main screen inside a dock navigation view. It binds the injected home navigation to
 * the bottom navigation and bottom sheet, and adds a profile-settings navigation host to the
 * sheet. The selected tab and the sheet's visibility are kept in the view model's saved state, so
 * both survive recreation. When the view is created, it picks the tab to select from saved state
 * first, then an existing landing-page child, then a pending navigation argument. Listeners and
 * the navigation attachment made in onViewCreated are undone in onDestroyView.
 */
package au.com.velsarex.mobile

import analytics.AppScreen
import analytics.youbora.BackPressHandler
import analytics.youbora.TaggedScreen
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import app.channeldetail.ChannelDetailActivity
import app.eldalor.SavedStateViewModelFactory
import app.home.BottomNavSelectRunnable
import app.home.FragmentBackStackListener
import app.home.LandingPageFragment
import app.home.MainViewModel
import app.home.MainViewModelInjector
import app.navigation2.BottomSheetController
import app.navigation2.HomeNavigation
import app.ui.playback.PlaybackFragment as PlayerFragment
import app.settings.ProfileSettingsFragment
import app.ui.categorydetail.SharedViewModelFragment
import au.com.velsarex.flash.R
import au.com.velsarex.widgets.docknavigationview.DockNavigationView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import fragments.ViewModelFragment
import javax.inject.Inject
import viewmodels.ViewModelProviderHelper

class MainFragment : TaggedScreen(), BackPressHandler {
    @Inject
    lateinit var viewModelFactory: MainViewModelInjector

    /**
     * The view model is created on first access through a saved-state factory, so it must not be
     * read before onCreate has injected viewModelFactory.
     */
    internal val viewModel by lazy {
        ViewModelProviderHelper.get(this, SavedStateViewModelFactory(viewModelFactory, this, null), MainViewModel::class.java)
    }

    private val mainViewModel get() = viewModel

    @Inject
    lateinit var mainNavigation: HomeNavigation

    override fun onBackPressed() = mainViewModel.mainNavigation.isVisible()
    private var pendingNavigation: Int? = null
    private var attachListener: FragmentBackStackListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so injected fields are set before the superclass
        // lifecycle runs.
        App.appComponent.inject(this)

        super.onCreate(savedInstanceState)

        // Bundle.getInt returns 0 for a missing key, so pendingNavigation is null only when the
        // fragment has no arguments at all.
        pendingNavigation = arguments?.getInt("arg_pending_navigation")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return inflater.inflate(R.layout.fragment_main, container, false)
    }

    override fun onDestroyView() {
        // Detaching mirrors the attach in onViewCreated. The attach listener is removed so that a
        // new view does not register a second one on the same child fragment manager.
        mainNavigation.detach()
        attachListener?.let { childFragmentManager.removeFragmentOnAttachListener(it) }
        attachListener = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        dockNavigation().apply {
            mainNavigation.attach(
                childFragmentManager,
                BottomSheetController(bottomNavigationView, bottomSheetBehavior),
            )
        }

        // The nav host is added only when the container is empty, because after recreation the
        // fragment manager restores the earlier host and a second add would stack another one.
        if (childFragmentManager.findFragmentById(R.id.bottom_sheet_container) == null) {
            with(childFragmentManager.beginTransaction()) {
                add(R.id.bottom_sheet_container, NavHostFragment.create(R.xml.nav_profile_settings))
                commit()
            }
        }

        dockNavigation().onNavigationItemSelectedListeners.add { menuItem: MenuItem ->
            val itemId = menuItem.itemId

            // Each tab press hides the summary, records the item id in saved state, and forwards
            // it to the flavor navigation. The stored id is what the restore logic below reads
            // back.
            mainViewModel.mainNavigation.hideSummary()
            mainViewModel.savedStateHandle.set(KEY_NAVIGATION_ITEM, itemId)
            mainViewModel.flavorNavigation.onTabSelected(navigationItem = itemId)
        }

        // Reopens the sheet if it was open before the fragment was recreated.
        if (mainViewModel.savedStateHandle.get<Boolean>(KEY_FLASH_MENU_VISIBLE) == true) {
            mainViewModel.mainNavigation.showNext()
        }

        dockNavigation().bottomSheetBehavior.addBottomSheetCallback(
            object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    // Any state other than collapsed, including dragging or settling, counts as
                    // visible. Only the fully expanded state logs the screen view.
                    val isFlashMenuVisible = newState != BottomSheetBehavior.STATE_COLLAPSED
                    mainViewModel.savedStateHandle.set(KEY_FLASH_MENU_VISIBLE, isFlashMenuVisible)
                    if (newState == BottomSheetBehavior.STATE_EXPANDED) {
                        mainViewModel.analyticsManager.trackScreen(AppScreen.MyScreen.MyHomeScreen)
                    }
                }

                override fun onSlide(bottomSheet: View, slideOffset: Float) {
                }
            }
        )
        val backStackChangeListener = FragmentBackStackListener(this)
        attachListener = backStackChangeListener

        childFragmentManager.addFragmentOnAttachListener(backStackChangeListener)
        // A saved tab id wins. Failing that, a landing-page child selects its own tab through a
        // posted runnable and leaves itemId null, so onTabSelected is skipped. Otherwise the
        // pending argument is used once, with home as the fallback.
        val currentFragment = childFragmentManager.fragments.firstOrNull { it is LandingPageFragment }
        val itemId: Int? = when {
            mainViewModel.savedStateHandle.get<Int>(KEY_NAVIGATION_ITEM) != null -> {
                mainViewModel.savedStateHandle.get<Int>(KEY_NAVIGATION_ITEM)
            }

            currentFragment != null -> {
                // Posting defers the selection until the dock view's message queue runs it.
                navigationIdFor(currentFragment)?.let { navigationMenuItemId ->
                    dockNavigation().post(BottomNavSelectRunnable(this, navigationMenuItemId))
                }

                null
            }

            else -> {
                val navId = pendingNavigation

                // Cleared so the same pending navigation is not applied again when the view is
                // recreated.
                pendingNavigation = null

                navId ?: R.id.action_home
            }
        }
        if (itemId != null) {
            mainViewModel.flavorNavigation.onTabSelected(itemId)
        }
        val viewTesting = dockNavigation()
        // The icon size is set at once if the dock has been laid out and has no layout pending;
        // otherwise it waits for the next layout change.
        if (androidx.core.view.ViewCompat.isLaidOut(viewTesting) && !viewTesting.isLayoutRequested) {
            (dockNavigation().findViewById<View>(R.id.bottom_navigation_view) as com.google.android.material.bottomnavigation.BottomNavigationView).setItemIconSize(
                resources.getDimensionPixelSize(R.dimen.bottom_nav_item_size),
            )
        } else {
            viewTesting.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    // The listener removes itself first, so the size is applied only once.
                    v.removeOnLayoutChangeListener(this)
                    (dockNavigation().findViewById<View>(R.id.bottom_navigation_view) as com.google.android.material.bottomnavigation.BottomNavigationView).setItemIconSize(
                        resources.getDimensionPixelSize(R.dimen.bottom_nav_item_size),
                    )
                }
            })
        }
    }

    override fun onScreenVisible() {
        // Resume the most recently added child screen.
        val currentFragment =
            childFragmentManager.fragments.filterIsInstance<TaggedScreen>()
                .lastOrNull()

        // Only the last TaggedScreen child is resumed, by calling its onResume directly; if there
        // is none, nothing happens.
        currentFragment?.onResume()
    }

    internal fun dockNavigation() =
        requireView() as DockNavigationView

    companion object {
        private const val KEY_NAVIGATION_ITEM = "key_navigation_item"
        private const val KEY_FLASH_MENU_VISIBLE = "key_flash_menu_visible"

        @IdRes
        fun navigationIdFor(fragment: Fragment): Int? {
            // Maps a child fragment to the bottom-nav item it belongs to. Fragments of other types
            // yield null, and then no tab is reselected.
            return when (fragment) {
                is ViewModelFragment -> R.id.action_home
                is ChannelDetailActivity -> R.id.action_channels
                is SharedViewModelFragment -> R.id.action_categories
                is PlayerFragment -> R.id.action_watch_lists
                else -> null
            }
        }
    }
}

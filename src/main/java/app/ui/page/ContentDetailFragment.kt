/*
 * Shows a content detail page as a carousel of sections, driven by a BrowseViewModel whose uiState
 * PageStateObserver renders. The destination comes from the fragment arguments and is reopened on
 * every resume, passing along whether the season and episode headers were visible in the last
 * successful state. Carousel item and tab clicks, the top bar's back and search actions, and the
 * two inner tab listeners all read the current Result2.Success data and hand a chosen tab or
 * destination back to the view model. Injection runs in onCreate before super, and the view model
 * is built lazily with a saved-state factory.
 */
package app.ui.page

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.browse.BrowseViewModel
import app.browse.DetailPresenter
import app.carousel.CylaNexUiModel
import app.carousel.TagsCarouselSectionUiModel
import app.cast3.CastManager
import analytics.youbora.BaseClickableFragment
import analytics.youbora.ContentClickEvent
import viewmodels.ViewModelProviderHelper.get as daggerViewModel
import app.navigation.ContentNavigationDestination
import app.result.Result2
import com.google.android.material.tabs.TabLayout as CenteredTabListeners
import app.eldalor.SavedStateViewModelFactory
import au.com.velsarex.carousel.mobile.CarouselRecyclerView
import au.com.velsarex.common.widgets.FullScreenError
import au.com.velsarex.flash.R
import au.com.velsarex.mobile.App
import au.com.velsarex.mobile.databinding.FragmentContentDetailBinding
import au.com.velsarex.utils.extensions.viewLifecycleAwareProperty
import au.com.velsarex.widgets.apptopbar.SecondaryAppTopBar
import javax.inject.Inject

/**
 * Responsible for displaying the Content Details data.
 */
class ContentDetailFragment : BaseClickableFragment() {
    /**
     * Calling onResume directly repeats super.onResume and makes another openDestination call for
     * the current destination.
     */
    override fun onScreenVisible() {
        this.onResume()
    }

    @Inject
    lateinit var viewModelFactory: DetailPresenter

    @Inject
    lateinit var castManager: CastManager

    /**
     * Built on first access; reaching it before onCreate's injection would read the uninitialized
     * viewModelFactory lateinit and throw UninitializedPropertyAccessException.
     */
    val viewModel: BrowseViewModel by lazy {
        daggerViewModel(
            this,
            SavedStateViewModelFactory(viewModelFactory, this, null),
            BrowseViewModel::class.java
        )
    }

    /**
     * The three getters below read through this binding on each access rather than caching the
     * views.
     */
    var binding: FragmentContentDetailBinding by viewLifecycleAwareProperty()

    val carouselRecyclerView: CarouselRecyclerView
        get() = binding.carouselRecyclerView
    val topBar: SecondaryAppTopBar
        get() = binding.topBar

    val errorLayout: FullScreenError
        get() = binding.errorLayout

    /**
     * Read from the arguments on every access; missing arguments or a missing "destination" entry
     * throws IllegalStateException.
     */
    private val destination: ContentNavigationDestination
        get() = arguments?.getParcelable<ContentNavigationDestination>("destination")
            ?: error("Required value was null.")

    /**
     * Injection comes before super.onCreate so the lateinit fields are set before anything later
     * in creation touches them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        App.appComponent.inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated without the container, so the root's layout params are not resolved against a
        // parent.
        binding = FragmentContentDetailBinding.inflate(inflater)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // This is null for any non-Success or unset state, and both restore flags then fall back
        // to false; a success with seasonHeaderIsVisible true and episodeHeaderIsVisible false
        // gives restoreSeasonTabs true and restoreEpisodeTabs false.
        val currentUiModel = (viewModel.uiState.value as? Result2.Success)?.data

        viewModel.openDestination(
            destination = destination,
            restoreSeasonTabs = currentUiModel?.seasonHeaderIsVisible ?: false,
            restoreEpisodeTabs = currentUiModel?.episodeHeaderIsVisible ?: false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(topBar) {
            // Type 0 selects the content-detail branch of BackClickListener.
            setNavigationOnClickListener(BackClickListener(this@ContentDetailFragment, 0))
            setOnMenuItemClickListener(MenuItemClickListener(this@ContentDetailFragment))
        }

        carouselRecyclerView.configure {
            lifecycleOwner = viewLifecycleOwner
            addItemDecoration = true
        }
        carouselRecyclerView.setOnItemClickListener { viewModel.handleClick(it) }
        // Tab clicks do nothing unless the state is a success and the section id matches a
        // CylaNexUiModel.
        carouselRecyclerView.setTabClickListener { eventData ->
            (viewModel.uiState.value as? Result2.Success)?.data?.apply {
                (contentItems.find { it.id == eventData.sectionId } as? CylaNexUiModel)
                    ?.let {
                        viewModel.selectTab(oldModel = this, tab = it, eventData.tabTag)
                    }
            }
        }

        with(carouselRecyclerView) {
            addOnScrollListener((scrollListener))
        }

        with(errorLayout) {
            setLogoVisible(false)
            setErrorButtonVisible(false)
            setErrorMessage(getString(R.string.error_content_unavailable))
            // The retry reopens the destination without passing restore flags, unlike onResume,
            // which derives them from the current state.
            setErrorButtonAction {
                viewModel.openDestination(destination = destination)
            }
        }

        castManager.setUpMenuItem(topBar.menu)

        // The field receives a pixel size: the sticky-header visibility threshold converted for
        // the current screen density.
        viewModel.selectedIndex = resources.getDimensionPixelSize(R.dimen.threshold_sticky_header_visibility)
        viewModel.start(carouselRecyclerView.scrollEventObservable)

        // Observing with viewLifecycleOwner ties updates to the view's lifetime, so the observer
        // stops before the binding is gone.
        viewModel.uiState.observe(viewLifecycleOwner, PageStateObserver(this@ContentDetailFragment))
    }

    companion object

    /**
     * Both listeners are created once per fragment instance, not per view, and read viewModel only
     * when a tab fires.
     */
    val toolbarMenuListener = SeasonTabListener()
    val tabListener = EpisodeTabListener()

    /**
     * Finds the first CylaNexUiModel section with a tab carrying the selected tag and asks the
     * view model to select that tag there; a null tab or tag, a non-success state or no matching
     * section does nothing.
     */
    inner class SeasonTabListener : CenteredTabListeners.OnTabSelectedListener {
        override fun onTabSelected(tab: CenteredTabListeners.Tab?) {
            val newSeasonTag = tab?.tag?.toString() ?: return

            viewModel.apply {
                (uiState.value as? Result2.Success)?.data?.run {
                    val contentItems = contentItems
                    val seasonTab = newSeasonTag

                    val seasonToUpdate = contentItems
                        .filterIsInstance<CylaNexUiModel>()
                        .find { section -> section.tabs.any { tab -> tab.tag == seasonTab } }

                    seasonToUpdate?.let { selectTab(this, it, seasonTab) }
                }
            }
        }

        override fun onTabUnselected(tab: CenteredTabListeners.Tab?) = Unit

        override fun onTabReselected(tab: CenteredTabListeners.Tab?) = Unit
    }

    /**
     * Works on TagsCarouselSectionUiModel sections: when the chosen tab differs from the season
     * tab marked selected, it saves that tab's tag and destination and reloads content with the
     * header pinned at that section.
     */
    inner class EpisodeTabListener : CenteredTabListeners.OnTabSelectedListener {
        override fun onTabSelected(tab: CenteredTabListeners.Tab?) {
            val newEpisodeTag = tab?.tag?.toString() ?: return

            viewModel.apply {
                (uiState.value as? Result2.Success)?.data?.run {
                    val contentItems = contentItems
                    val episodeTab = newEpisodeTag
                    // The comparison with true allows a nullable flag; with null seasonData or no
                    // selected tab this stays null, so any found tab counts as a change.
                    val selectedSeasonTab = seasonData?.tabs?.find { it.isSelected == true }

                    val episodeToUpdate = contentItems
                        .filterIsInstance<TagsCarouselSectionUiModel>()
                        .find { section -> section.tabs.any { tab -> tab.tag == episodeTab } }

                    episodeToUpdate?.let {
                        // This can't be null once episodeToUpdate was found with the same
                        // predicate, but the check keeps the return path explicit.
                        val seasonTab = it.tabs.find { tab -> tab.tag == episodeTab }

                        // do nothing if we're clicking on the current season
                        if (seasonTab == null || seasonTab.tag == selectedSeasonTab?.tag) return

                        // Tabs without a ContentClickEvent carrying a ContentNavigationDestination
                        // are ignored.
                        val clickEvent = seasonTab.clickEvent as? ContentClickEvent
                            ?: return
                        val destination = clickEvent.navDestination as? ContentNavigationDestination
                            ?: return

                        // Both values are written before loadContent runs, under string keys that
                        // any reader must match exactly.
                        savedStateHandle.set("key_saved_season_tag", seasonTab.tag)
                        savedStateHandle.set("key_saved_destination", destination)

                        // stickyHeaderIndex is the section's position in contentItems, so a
                        // matching section third in the list gives 2; sourceId is that section's
                        // id.
                        loadContent(
                            fallback = destination,
                            showEmptyPage = false,
                            sourceId = it.id,
                            showHeader = true,
                            overlayVisibility = true,
                            pinHeaderToTop = true,
                            stickyHeaderIndex = contentItems.indexOf(it)
                        )
                    }
                }
            }
        }

        override fun onTabUnselected(tab: CenteredTabListeners.Tab?) = Unit

        override fun onTabReselected(tab: CenteredTabListeners.Tab?) = Unit
    }
}

/*
 * Shows a channel's detail page with a top bar, a header nav-menu list, a carousel list and a
 * full-screen error view, all reached through a view binding. Injection runs in onCreate, and the
 * view model is created lazily from the injected holder through a saved-state factory.
 * onViewCreated routes the clicks, tabs and scroll callbacks from these views to the view model,
 * hands it the carousel's prefetch and scroll streams, and then observes pageState. onResume asks
 * the view model to load content for the destination passed in the arguments, so a load happens on
 * every resume.
 */
package app.channeldetail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import analytics.AnalyticsEvent
import analytics.youbora.BaseClickableFragment
import app.cast3.CastManager
import app.channeldetail.rx.ChannelDetailHolder
import app.eldalor.SavedStateViewModelFactory
import app.navigation.ContentNavigationDestination
import app.navmenu.NavMenuAdapter
import au.com.velsarex.carousel.mobile.CarouselRecyclerView
import au.com.velsarex.common.viewmodels.channels.ChannelDetailVM
import au.com.velsarex.common.widgets.FullScreenError
import au.com.velsarex.flash.R
import au.com.velsarex.mobile.App
import au.com.velsarex.mobile.databinding.FragmentChannelDetailBinding
import au.com.velsarex.utils.extensions.viewLifecycleAwareProperty
import au.com.velsarex.widgets.apptopbar.SecondaryAppTopBar
import com.google.android.material.tabs.TabLayout.OnTabSelectedListener
import com.google.android.material.tabs.TabLayout.Tab
import viewmodels.ViewModelProviderHelper
import javax.inject.Inject

class ChannelDetailFragment : BaseClickableFragment(), OnTabSelectedListener {

    @Inject
    lateinit var castManager: CastManager

    @Inject
    lateinit var viewModelFactory: ChannelDetailHolder

    /**
     * Created on first access, so it must not be read before onCreate has injected
     * viewModelFactory, because reading an unset lateinit throws.
     */
    val viewModel: ChannelDetailVM by lazy {
        ViewModelProviderHelper.get(
            this,
            SavedStateViewModelFactory(viewModelFactory, this, null),
            ChannelDetailVM::class.java
        )
    }

    /**
     * Set in onCreateView; the topBar, carouselRecyclerView and errorLayout getters all read
     * through it, so they need a created view.
     */
    var binding: FragmentChannelDetailBinding by viewLifecycleAwareProperty()

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection comes before super.onCreate, so castManager and viewModelFactory are set
        // before anything later in creation reads them.
        App.appComponent.inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding is stored before the root is returned, so onViewCreated can already use it.
        return FragmentChannelDetailBinding.inflate(inflater).also {
            binding = it
        }.root
    }

    override fun onResume() {
        super.onResume()
        // loadingRequired is true on every resume, so returning to this fragment fetches content
        // again. initialDestination throws if the argument is absent.
        viewModel.loadContent(initialDestination, loadingRequired = true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding.topBar) {
            // With kind 0, FragmentClickListener casts to this fragment and calls
            // viewModel.navigateBack.
            setNavigationOnClickListener(FragmentClickListener(this@ChannelDetailFragment, 0))
            // Returning true marks every menu click as handled here.
            setOnMenuItemClickListener {
                true
            }
        }

        with(binding.channelHeaderRecyclerView) {
            adapter = NavMenuAdapter { clickEvent ->
                viewModel.onNavMenuClick(clickEvent)
            }
        }

        // The view's lifecycle owner is used rather than the fragment's, so anything bound to it
        // follows the view.
        carouselRecyclerView.configure {
            lifecycleOwner = viewLifecycleOwner
            addItemDecoration = true
        }

        carouselRecyclerView.run {
            setTabClickListener { clickEvent ->
                viewModel.handleTabClick(clickEvent)
            }
            setOnItemClickListener {
                viewModel.handleClick(it)
            }
            // The carousel's own scroll listener
            addOnScrollListener(scrollListener)
        }

        errorLayout.apply {
            // Hide the logo and the error button
            setLogoVisible(false)
            setErrorButtonVisible(false)
            setErrorMessage(getString(R.string.error_content_unavailable))

            // Retry onClick listener
            setErrorButtonAction {
                // Retry repeats the same load that onResume performs.
                viewModel.loadContent(
                    initialDestination,
                    loadingRequired = true
                )
            }
        }

        carouselRecyclerView.addOnScrollListener(scrollListener)

        // The cast manager receives the top bar's menu.
        castManager.setUpMenuItem(topBar.menu)

        // Two pixel sizes, the sticky nav-menu header top and the secondary top bar height, are
        // passed with the context to prepareViewRanges.
        val selectedIndex =
            resources.getDimensionPixelSize(R.dimen.nav_menu_sticky_header_top)
        val firstVisibleIndex =
            resources.getDimensionPixelSize(R.dimen.app_top_bar_secondary_default_height)
        viewModel.prepareViewRanges(selectedIndex, firstVisibleIndex, requireContext())

        // The carousel's prefetch events go straight to the view model.
        viewModel.subscribeToPrefetchEvents(carouselRecyclerView.prefetchEventObservable)

        // Observable for the update UI model. This is due to the recycler view scroll events
        viewModel.bindWithScroll(carouselRecyclerView.scrollEventObservable)

        // Scoped to the view lifecycle, so updates stop reaching ChannelDetailStateHandler once
        // the view is destroyed.
        viewModel.pageState.observe(viewLifecycleOwner, ChannelDetailStateHandler(this))
        // The view model observes the view lifecycle, not the fragment's.
        viewLifecycleOwner.lifecycle.addObserver(viewModel)
    }

    override fun onTabSelected(tab: Tab?) {
        // Tabs without a tag are ignored. Otherwise the tag's string form is passed on.
        tab?.tag?.let {
            viewModel.onTabSelected(it.toString())
        }
    }

    override fun onTabUnselected(tab: Tab?) {
    }

    override fun onTabReselected(tab: Tab?) {
    }

    /**
     * Read from the arguments on every access. checkNotNull throws IllegalStateException when
     * there are no arguments or no "arg_initial_destination" parcelable.
     */
    private val initialDestination: ContentNavigationDestination
        get() = checkNotNull(arguments?.getParcelable<ContentNavigationDestination>("arg_initial_destination"))

    val carouselRecyclerView: CarouselRecyclerView
        get() = binding.carouselRecyclerView

    val errorLayout: FullScreenError
        get() = binding.errorLayout

    val topBar: SecondaryAppTopBar
        get() = binding.topBar

    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(
            recyclerView: RecyclerView,
            newState: Int
        ) {
            // Only the start of a drag is tracked. Settling and idle states are ignored, so a drag
            // followed by a fling logs one event.
            if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                viewModel.analyticsManager.trackAction(AnalyticsEvent.ClickEvent.EpgScrollEvent)
            }
        }
    }

    companion object
}

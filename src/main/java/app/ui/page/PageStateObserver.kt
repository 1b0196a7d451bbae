/*
 * Renders a page state onto a ContentDetailFragment. Empty and Loading only toggle the loading
 * indicator and error layout, and Loading also clears the title. Success fills the carousel,
 * applies theme colours, sets up the sticky season and episode tab headers and the carousel
 * overlay, and adjusts the list's top padding. All work goes through the fragment's binding, views
 * and view model inside with(fragment), so it has to run on the main thread once those views
 * exist. Other states leave the views unchanged.
 */
package app.ui.page

import android.view.View
import app.browse.BrowseViewModel
import app.result.Result2
import au.com.velsarex.common.utils.dpToPx
import au.com.velsarex.common.utils.loadImageWithDefaults
import au.com.velsarex.flash.R
import tabs.AgentHeaders

/**
 * Implemented as a plain function type, so it can be passed wherever a (Result2<*>) -> Unit
 * observer is expected.
 */
class PageStateObserver(private val fragment: ContentDetailFragment) : (Result2<*>) -> Unit {
    override fun invoke(pageState: Result2<*>) {
        with(fragment) {
            when (pageState) {
                Result2.Empty -> {
                    binding.loadingIndicator.visibility = View.VISIBLE
                    errorLayout.visibility = View.GONE
                }
                Result2.Loading -> {
                    binding.loadingIndicator.visibility = View.GONE
                    errorLayout.visibility = View.VISIBLE
                    topBar.title = ""
                }
                is Result2.Success<*> -> {
                    binding.loadingIndicator.visibility = View.GONE
                    errorLayout.visibility = View.GONE

                    // This cast throws ClassCastException if a Success carries anything other than
                    // a UiModel.
                    val data = pageState.data as BrowseViewModel.UiModel

                    carouselRecyclerView.submitList(data.contentItems)

                    // Set Theme colour
                    val color = data.pageThemeColor
                    binding.root.setBackgroundColor(color)
                    topBar.setBackgroundColor(color)
                    binding.stickyHeaderBackground.setBackgroundColor(color)

                    val overlayData = data.stickyOverlayData
                    if (overlayData?.carouselStickyOverlayIsVisible == true) {
                        topBar.title = ""
                    } else {
                        // Only the first non-empty title is stored in the saved state handle and
                        // reused afterwards, so a later pageTitle is ignored; e.g. a first title
                        // "Home" followed by "Shows" still shows "Home".
                        if (viewModel.savedStateHandle.get<String>("page_title_key").isNullOrEmpty())
                            viewModel.savedStateHandle.set("page_title_key", data.pageTitle)
                        topBar.title = viewModel.savedStateHandle.get<String>("page_title_key")
                    }

                    // This resource decides whether the top bar takes viewModel.pageThemeColor.
                    // Otherwise it takes the opaque colour while a season or episode header shows,
                    // and the translucent one when neither does.
                    val applyVideoThemeColor = resources.getBoolean(R.bool.is_apply_video_theme_color_to_top_bar)
                    // This replaces the theme colour set on topBar above, so the top bar ends with
                    // either viewModel.pageThemeColor or one of the two fixed colours.
                    if (data.seasonHeaderIsVisible || data.episodeHeaderIsVisible)
                        topBar.setBackgroundColor(
                            if (applyVideoThemeColor) viewModel.pageThemeColor
                            else fragment.dpToPx(R.color.secondary_app_top_bar_opaque_color)
                        )
                    else
                        topBar.setBackgroundColor(
                            if (applyVideoThemeColor) viewModel.pageThemeColor
                            else fragment.dpToPx(R.color.secondary_app_top_bar_translucent_color)
                        )

                    // Show season header
                    binding.stickySeasonHeader.apply {
                        visibility = if (data.seasonHeaderIsVisible) View.VISIBLE else View.GONE
                        if (data.seasonHeaderIsVisible) {
                            data.seasonData?.let {
                                // The comparison uses equals, so a new but equal season object
                                // also skips the tab rebuild.
                                if (viewModel.selectedSeason != it) {
                                    // Clear tabs
                                    clearOnTabSelectedListeners()
                                    // Listeners were cleared first, so removing and re-adding tabs
                                    // does not notify tabListener; it is attached again only after
                                    // the new tabs exist.
                                    removeAllTabs()
                                    it.tabs.forEach { tabItem -> AgentHeaders.addTab(this, tabItem, tabItem.isSelected) }
                                    // The runnable is posted to the view's queue, so it runs after
                                    // this update returns and therefore after tabListener is
                                    // attached below.
                                    post(SelectFirstTabRunnable(it, this))
                                    addOnTabSelectedListener(tabListener)
                                    // Keep a reference for future usage to avoid unnecessary updating of tabs
                                    viewModel.selectedSeason = it
                                }
                            }
                        }
                    }

                    // Show episode header
                    binding.stickyEpisodeHeader.apply {
                        visibility = if (data.episodeHeaderIsVisible) View.VISIBLE else View.GONE
                        if (data.episodeHeaderIsVisible) {
                            data.episodeData?.let {
                                // Clear tabs
                                clearOnTabSelectedListeners()
                                removeAllTabs()
                                it.tabs.forEach { tabItem -> AgentHeaders.addTab(this, tabItem, tabItem.isSelected) }
                                // Episode tabs are rebuilt on every Success and report to
                                // toolbarMenuListener rather than tabListener.
                                addOnTabSelectedListener(toolbarMenuListener)
                            }
                        }
                    }
                    // The divider and sticky background follow only the episode header, so they
                    // stay hidden when only the season header shows.
                    binding.stickyHeaderTabDivider.visibility = if (data.episodeHeaderIsVisible) View.VISIBLE else View.GONE
                    binding.stickyHeaderBackground.visibility = if (data.episodeHeaderIsVisible) View.VISIBLE else View.GONE

                    // Show the sticky carousel overlay
                    binding.stickyCarouselOverlay.apply {
                        visibility = if (overlayData?.carouselStickyOverlayIsVisible == true) {
                            View.VISIBLE
                        } else {
                            View.GONE
                        }
                    }
                    // Missing overlay data clears the text and passes an empty image path instead
                    // of leaving earlier content in place.
                    binding.overlayText.text = overlayData?.carouselStickyOverlayTitle ?: ""

                    // Load overlay image
                    binding.overlayImage.loadImageWithDefaults(overlayData?.carouselStickyOverlayImage ?: "")

                    // Pinning adds spacing_m top padding and jumps to stickyHeaderIndex; otherwise
                    // the top padding is reset to zero, and left, right and bottom padding are
                    // kept in both cases.
                    if (data.pinHeaderToTop) {
                        carouselRecyclerView.apply {
                            stopScroll()
                            val topPadding =
                                resources.getDimensionPixelSize(R.dimen.spacing_m)
                            setPadding(paddingLeft, topPadding, paddingRight, paddingBottom)
                            scrollToPosition(data.stickyHeaderIndex)
                        }
                    } else {
                        carouselRecyclerView.setPadding(
                            carouselRecyclerView.paddingLeft,
                            0,
                            carouselRecyclerView.paddingRight,
                            carouselRecyclerView.paddingBottom
                        )
                    }
                }
                else -> {
                }
            }
        }
    }
}

/*
 * Renders a ChannelDetailFragment from each Result2 of ChannelDetailVM.UiModel it receives,
 * switching between loading, error and content views. On success it fills the channel header list,
 * updates the carousel, rebuilds the sticky header tabs and picks toolbar colors from the sticky
 * header flag. It then moves the carousel by rewriting its top constraint, to the parent top or
 * below the channel header. When it scrolls to the model's index and the root is not yet laid out,
 * it hands the scroll to a layout listener. All its state lives in the fragment's binding and
 * views, so as Android view code it must run on the main thread once the binding exists.
 */
package app.channeldetail

import android.view.View
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.ViewCompat
import au.com.velsarex.common.utils.dpToPx
import au.com.velsarex.common.viewmodels.channels.ChannelDetailVM
import au.com.velsarex.flash.R
import app.result.Result2
import tabs.addStickyTab

/**
 * Implements Function1 so an instance can be passed wherever a callback taking each new Result2
 * state is expected.
 */
class ChannelDetailStateHandler(private val fragment: ChannelDetailFragment) : Function1<Result2<ChannelDetailVM.UiModel>, Unit> {
    override fun invoke(p1: Result2<ChannelDetailVM.UiModel>) {
        if (p1 == Result2.Empty) {
            fragment.binding.loadingIndicator.setVisibility(View.VISIBLE)
            fragment.errorLayout.setVisibility(View.GONE)
        } else if (p1 == Result2.Loading) {
            fragment.binding.loadingIndicator.setVisibility(View.GONE)
            fragment.errorLayout.setVisibility(View.VISIBLE)
            fragment.binding.stickyHeaderGroup.visibility = View.GONE
            fragment.binding.contentGroup.visibility = View.GONE
            fragment.topBar.setBackgroundColor(fragment.dpToPx(R.color.secondary_app_top_bar_opaque_color))
            fragment.topBar.title = ""
        } else {
            // Any Result2 other than Empty, Loading or Success leaves every view untouched.
            if (p1 !is Result2.Success) return
            fragment.binding.loadingIndicator.setVisibility(View.GONE)
            fragment.errorLayout.setVisibility(View.GONE)
            fragment.binding.contentGroup.visibility = View.VISIBLE

            val uiModel = p1.data
            fragment.topBar.title = uiModel.pageTitle

            // Channel Header Items
            fragment.binding.channelHeaderRecyclerView.apply {
                visibility = when {
                    uiModel.channelHeaderItems.isNotEmpty() -> View.VISIBLE
                    else -> View.GONE
                }
                // The list scrolls to selectedChannelIndex only after setItems, so the index
                // refers to the new items; with no items the list is hidden and its old contents
                // stay.
                if (uiModel.channelHeaderItems.isNotEmpty()) {
                    setItems(uiModel.channelHeaderItems)
                    scrollToPosition(uiModel.selectedChannelIndex)
                }
            }

            // Update carousel content
            when {
                // The scrollToTop flag picks setItems for the carousel and any other update goes
                // through submitList; the same flag later resets the scroll to position 0.
                uiModel.scrollToTop -> fragment.carouselRecyclerView.setItems(uiModel.contentItems)
                else -> fragment.carouselRecyclerView.submitList(uiModel.contentItems)
            }

            // Sticky Header
            val stickyHeaderData = uiModel.stickyHeaderData
            // Tabs are rebuilt only when there is header data and the header is shown; if the flag
            // is true but the data is null, the group below still becomes visible with whatever
            // tabs it already had.
            if (stickyHeaderData != null && uiModel.stickyHeaderIsVisible) {
                // The recent tab shows when it has a most recent item or any future items, so a
                // null recent item with zero future items hides it.
                val isRecentVisible = stickyHeaderData.recentTab.run {
                    mostRecentItem != null || futureItems.isNotEmpty()
                }
                val isPastVisible = stickyHeaderData.pastTab.pastItems.isNotEmpty()

                fragment.binding.stickyHeaderTabLayout.apply {
                    // Clearing listeners first and adding the fragment back last keeps the
                    // fragment out of any selection events raised while tabs are removed and
                    // re-added with their selected flags.
                    clearOnTabSelectedListeners()
                    removeAllTabs()
                    if (isRecentVisible) {
                        addStickyTab(
                            stickyHeaderData.recentTab,
                            stickyHeaderData.isRecentTabSelected()
                        )
                    }
                    if (isPastVisible) {
                        // The past tab is selected when selectedTabTag equals its tag, while the
                        // recent tab gets its selection from isRecentTabSelected.
                        addStickyTab(
                            stickyHeaderData.pastTab,
                            stickyHeaderData.selectedTabTag == stickyHeaderData.pastTab.tag
                        )
                    }
                    addOnTabSelectedListener(fragment)
                }
            }

            val isStickyHeaderVisible = uiModel.stickyHeaderIsVisible
            fragment.binding.stickyHeaderGroup.visibility =
                    if (isStickyHeaderVisible) View.VISIBLE else View.GONE

            // Toolbar color
            if (isStickyHeaderVisible) {
                fragment.topBar.setBackgroundColor(fragment.dpToPx(R.color.secondary_app_top_bar_opaque_color))
                fragment.binding.channelHeaderRecyclerView.setBackgroundColor(fragment.dpToPx(R.color.carousel_header_opaque_color))
            } else {
                fragment.topBar.setBackgroundColor(fragment.dpToPx(R.color.secondary_app_top_bar_translucent_color))
                fragment.binding.channelHeaderRecyclerView.setBackgroundColor(fragment.dpToPx(R.color.carousel_header_translucent_color))
            }

            // Scroll if needed
            when {
                // scrollToTop is checked first, so it wins when both scroll flags are set.
                uiModel.scrollToTop -> {
                    // Reset the constraint to the top of the parent
                    fragment.carouselRecyclerView.scrollToPosition(0)
                    // The clone copies the root's current constraints, so applying the set back
                    // changes only the carousel's top link.
                    ConstraintSet().apply {
                        val id = fragment.carouselRecyclerView.id
                        clone(fragment.binding.root)
                        connect(id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
                        applyTo(fragment.binding.root)
                    }
                }
                // Anchoring the carousel top to the channel header bottom places it beneath the
                // header before it scrolls to scrollToContentIndex.
                uiModel.scrollToChannelHeaderBottom -> {
                    // Scroll carousel to selected program.
                    fragment.carouselRecyclerView.stopScroll()
                    ConstraintSet().apply {
                        val id = fragment.carouselRecyclerView.id
                        clone(fragment.binding.root)
                        connect(
                            id,
                            ConstraintSet.TOP,
                            fragment.binding.channelHeaderRecyclerView.id,
                            ConstraintSet.BOTTOM
                        )
                        applyTo(fragment.binding.root)
                    }

                    // Waits for the UI ready and scroll to the predefined position in the carousel
                    fragment.binding.root.run {
                        when {
                            // Checking isLayoutRequested matters because applyTo has just changed
                            // the constraints, and a scroll made before that layout pass would use
                            // stale positions.
                            ViewCompat.isLaidOut(this) && !isLayoutRequested -> {
                                // The view has already been laid out, just scroll to our position
                                fragment.carouselRecyclerView.scrollToPosition(uiModel.scrollToContentIndex)
                            }
                            else -> {
                                // Scroll once the next layout pass completes
                                addOnLayoutChangeListener(ScrollToPositionListener(fragment, uiModel))
                            }
                        }
                    }
                }
                // Reached when neither flag is set: the carousel is pinned back to the parent top,
                // but unlike the scrollToTop branch its scroll position is kept.
                !uiModel.scrollToChannelHeaderBottom -> {
                    // Reset carousel view's position to the top of the parent
                    fragment.carouselRecyclerView.stopScroll()
                    ConstraintSet().apply {
                        val id = fragment.carouselRecyclerView.id
                        clone(fragment.binding.root)
                        connect(id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
                        applyTo(fragment.binding.root)
                    }
                }
            }
        }
    }
}

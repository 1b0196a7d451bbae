package app.channeldetail.rx

import app.carousel.CarouselSection
import app.carousel.LinearCarouselSectionUiModel
import app.carousel5.CarouselScrollEvent
import app.content3.ContentPanelModel
import app.result.Result2
import au.com.velsarex.common.viewmodels.channels.ChannelDetailVM

/**
 * Shows or hides the sticky header depending on whether the selected index lies inside the
 * position range of the first linear carousel section, then updates the refresh timer and
 * the stored item visibility.
 */
class ChannelStateUpdater(
        private val vm: ChannelDetailVM
) : ((CarouselScrollEvent) -> Unit) {

    override fun invoke(event: CarouselScrollEvent) {
        val selectedIndex = vm.selectedIndex

        // Only a loaded page can change the sticky header; the refresh timer and visibility update
        // regardless.
        val model = vm.pageState.value as? Result2.Success<*>
        if (model != null) {
            event.positionMap.keys.filterIsInstance<LinearCarouselSectionUiModel>().firstOrNull()?.let { item ->
                val data = model.data as ChannelDetailVM.UiModel
                val items = data.contentItems
                // Skips the header update when the section is no longer among the content items.
                val index = items.indexOf(item).takeIf { index -> index != -1 } ?: return@let
                val positionRange = event.positionMap[item] ?: return@let

                // Do we need to hide/show the sticky header?
                val visible = positionRange.first <= selectedIndex && positionRange.last > selectedIndex
                // Page state is republished only when visibility flips, so scrolling within one
                // state posts nothing.
                if (data.stickyHeaderIsVisible != visible) {
                    val newItem: LinearCarouselSectionUiModel
                    val newItems: MutableList<CarouselSection> = items.toMutableList()

                    // The section's isLoading flag mirrors the sticky header visibility.
                    newItem = item.copy(isLoading = visible)
                    newItems[index] = newItem

                    val stickyModel = data.copy(stickyHeaderData = item,
                            stickyHeaderIsVisible = visible,
                            contentItems = newItems,
                            scrollToContentIndex = 0,
                            scrollToChannelHeaderBottom = false)
                    vm.pageState.value = Result2.Success(stickyModel)
                }
            }
        }

        vm.updateRefreshTimer(event.positionMap, vm.firstVisibleIndex, vm.lastVisibleIndex)
        vm.itemVisibility = event.positionMap
    }
}

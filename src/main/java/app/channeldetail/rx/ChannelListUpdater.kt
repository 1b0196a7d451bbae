/*
 * Takes a panel list, rebuilds the channel detail page's content items and sticky header from it,
 * and writes a new success state into the view model's pageState. ActionConsumer feeds it panel
 * lists from an Rx stream. ChannelStateUpdater later looks up the same linear section inside
 * contentItems, so both read and replace the shared pageState.
 */
package app.channeldetail.rx

import app.carousel.CarouselSection
import app.carousel.LinearCarouselSectionUiModel
import app.content3.ContentPanelModel
import app.panel.filterByPanelTypes
import app.panel.toPages
import app.panel.withoutLoadedPanelType
import app.panel.withoutPanelType
import app.result.Result2
import app.ui.content.PageType
import au.com.velsarex.common.viewmodels.channels.ChannelDetailVM

/**
 * Turns the loaded panels into the content items of the channel detail page and
 * stores the first linear carousel section as sticky header data.
 */
class ChannelListUpdater(
        private val vm: ChannelDetailVM
) : (List<ContentPanelModel>) -> Unit  {

    override fun invoke(rawItems: List<ContentPanelModel>) {
        val viewModel = vm

        // Panels are applied only to a page already in Success state; while the page is in any
        // other state the incoming list is dropped.
        val model = viewModel.pageState.value as? Result2.Success<*> ?: return

        // NAV_MENU_STICKY and LINEAR are allowed in addition to the default rows, then the chain
        // drops NAV_MENU_STICKY and loaded STANDARD panels before building detail-page sections.
        val supportedPanelTypes = viewModel.defaultRows + listOf(ContentPanelModel.PanelType.NAV_MENU_STICKY, ContentPanelModel.PanelType.LINEAR)
        var panels: List<CarouselSection> =
            rawItems
                .filterByPanelTypes(supportedPanelTypes)
                .withoutPanelType(ContentPanelModel.PanelType.NAV_MENU_STICKY)
                .withoutLoadedPanelType(ContentPanelModel.PanelType.STANDARD)
                .toPages(PageType.DETAIL_WITH_NAV_MENU)

        // The first linear section becomes the sticky header; with none, stickyHeaderData is set
        // to null.
        val sticky = panels
                .filterIsInstance<LinearCarouselSectionUiModel>()
                .firstOrNull()
        if (sticky != null && viewModel.savedTabTag.isNotEmpty()) {
            // Resume the previously selected tab
            val index = panels.indexOf(sticky)
            // indexOf finds sticky because it was taken from panels, so the copy replaces it in
            // place.
            panels = panels.toMutableList().apply {
                set(index, sticky.copy(selectedTabTag = viewModel.savedTabTag))
            }
        }

        val channelHeaderData: LinearCarouselSectionUiModel? = sticky
        // The Success payload is cast to ChannelDetailVM.UiModel, and every update resets
        // scrollToContentIndex to 0.
        val target = (model.data as ChannelDetailVM.UiModel).copy(stickyHeaderData = channelHeaderData,
                contentItems = panels,
                scrollToContentIndex = 0)
        viewModel.pageState.value = Result2.Success(target)
    }
}

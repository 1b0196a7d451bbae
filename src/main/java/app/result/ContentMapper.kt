/*
 * Turns a loaded list of content panels into landing page sections, publishes them to the detail
 * view model, and stores and sends the first panel's analytics screen data.
 */
package app.result

import app.content3.ContentPanelModel
import app.panel.filterByPanelTypes
import app.panel.toPages
import app.panel.withQualityUrls
import app.panel.withoutLoadedPanelType
import app.quality.DisplayType
import app.ui.content.PageType
import au.com.velsarex.domain.metadata.MetadataModel

class ContentMapper(
    val viewModel: DetailViewModel,
    val qualityOptionsType: DisplayType,
    val metadata: MetadataModel
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        // Only the List type is checked at runtime; the element type is not.
        val list = value as List<ContentPanelModel>
        // Keeps only the default row types, then passes the list through withoutLoadedPanelType
        // for standard, nav menu and genre panels in turn.
        val withoutLandingRows = list
            .filterByPanelTypes(viewModel.defaultRows)
            .withoutLoadedPanelType(ContentPanelModel.PanelType.STANDARD)
            .withoutLoadedPanelType(ContentPanelModel.PanelType.NAV_MENU)
            .withoutLoadedPanelType(ContentPanelModel.PanelType.GENRE)

        val panels = withoutLandingRows
            .withQualityUrls(
                qualityOptionsType,
                metadata.absoluteUrls.primaryQualityUrl,
                metadata.absoluteUrls.secondaryQualityUrl
            )
            .toPages(PageType.LANDING)

        // Uses setValue, so this must run on the main thread.
        viewModel.contentState.setValue(Result2.Success(panels))
        // An empty list leaves pageJson null, and later tracked screen names become empty strings.
        val firstPage = list.firstOrNull()
        viewModel.pageJson = firstPage?.analyticsScreenData
        viewModel.analyticsManager.sendEvent(viewModel.pageJson)
    }
}

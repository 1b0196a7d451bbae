package app.browse

import analytics.youbora.CarouselStickyOverlayUiModel
import app.content3.ContentPanelModel
import app.navigation.ContentNavigationDestination
import app.panel.filterByPanelType
import app.panel.filterByPanelTypes
import app.panel.markSelectedDestination
import app.panel.toPages
import app.panel.withQualityUrls
import app.panel.withoutLoadedPanelType
import app.quality.DisplayType
import app.ui.content.PageType
import au.com.velsarex.domain.metadata.MetadataModel

/**
 * This mapper translates a list of [ContentPanelModel] objects into a [BrowseViewModel.UiModel]
 */
class ContentListMapper(
    private val viewModel: BrowseViewModel,
    private val qualityOptionsType: DisplayType,
    private val metadata: MetadataModel,
    private val params: ContentNavigationDestination,
    private val showTabs: Boolean,
    private val showOverlay: Boolean,
    private val showHeader: Boolean,
    private val maxItems: Int
) : (List<ContentPanelModel>) -> BrowseViewModel.UiModel {

    /**
     * An empty list still yields a model: no pages, a hidden overlay with empty image and CTA, and
     * null analytics screen data.
     */
    override fun invoke(content: List<ContentPanelModel>): BrowseViewModel.UiModel {

        // Local bindings of the properties
        val qualityOptionsType = qualityOptionsType
        // These local copies shadow the properties, so each step reads the values this mapper was
        // built with.
        val metadata = metadata

        // Order matters: filter by panel type, drop loaded STANDARD panels, then add image URLs
        // only to the panels that remain. Pages are built and the selected destination is marked
        // last.
        val pages =
            content
                // filter by the default rows plus the tag, tabbed and synopsis panel types
                .filterByPanelTypes(
                    viewModel.defaultRows
                            + ContentPanelModel.PanelType.TAGS
                            + ContentPanelModel.PanelType.STANDARD_TABBED
                            + ContentPanelModel.PanelType.SYNOPSIS
                            + ContentPanelModel.PanelType.SYNOPSIS_TABBED
                )
                .withoutLoadedPanelType(ContentPanelModel.PanelType.STANDARD)
                // Set image quality
                .withQualityUrls(
                    qualityOptionsType = qualityOptionsType,
                    uhdUrl = metadata.absoluteUrls.primaryUrl,
                    hdUrl = metadata.absoluteUrls.secondaryUrl
                )
                // Convert to pages
                .toPages(PageType.DETAIL_NO_NAV_MENU)
                // mark selected destination
                .markSelectedDestination(params)

        // Carousel sticky overlay model from the first overlay panel, if any
        val carouselStickyOverlay =
            content
                .filterByPanelType(ContentPanelModel.PanelType.CAROUSEL_STICKY_OVERLAY)
                .firstOrNull()
                .let { overlay ->

                    CarouselStickyOverlayUiModel(
                        carouselStickyOverlayIsVisible = overlay?.title?.isNotBlank() ?: false,
                        carouselStickyOverlayImage = overlay?.overlayImage.orEmpty(),
                        carouselStickyOverlayTitle = overlay?.title.orEmpty()
                    )
                }

        // page title from the destination
        val title = params.title

        // Grab analytics screen data from the first panel
        val analyticsScreenData = content.firstOrNull()?.analyticsScreenData

        // build the ui model
        return viewModel.buildUiModel(
            pageTitle = title,
            contentItems = pages,
            seasonHeaderIsVisible = showTabs,
            episodeHeaderIsVisible = showOverlay,
            pinHeaderToTop = showHeader,
            stickyHeaderIndex = maxItems,
            sourceId = "",
            stickyOverlayData = carouselStickyOverlay,
            analyticsScreenData = analyticsScreenData
        )
    }
}

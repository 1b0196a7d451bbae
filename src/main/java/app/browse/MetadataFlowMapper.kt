/*
 * Turns a MetadataModel into an observable of BrowseViewModel.UiModel. It fetches the
 * destination's content through the view model's repository, then maps each emitted panel list
 * with ContentListMapper, which takes the metadata to choose image quality URLs. The constructor
 * flags and maxItems are passed on unchanged.
 */
package app.browse

import app.navigation.ContentNavigationDestination
import app.quality.DisplayType
import au.com.velsarex.domain.metadata.MetadataModel
import io.reactivex.Observable as l_2

/**
 * This mapper converts a [MetadataModel] object into a
 * shared stream of [BrowseViewModel.UiModel]
 */
class MetadataFlowMapper(
    private val viewModel: BrowseViewModel,
    private val params: ContentNavigationDestination,
    private val qualityOptionsType: DisplayType,
    private val showTabs: Boolean,
    private val showOverlay: Boolean,
    private val showHeader: Boolean,
    private val maxItems: Int
) : (MetadataModel) -> l_2<BrowseViewModel.UiModel> {

    /**
     * The metadata only reaches the mapper; the fetch itself depends only on params.
     */
    override fun invoke(metadata: MetadataModel): l_2<BrowseViewModel.UiModel> {
        // share() gives concurrent subscribers one upstream subscription, so the fetch runs once
        // while any remain subscribed. The page limit is fixed at 5.
        return viewModel
            .contentRepository
            .fetchContent(
                suffix = params.assetType,
                queryMap = params.queryMap,
                pageLimit = 5
            )
            // map content list to ui model.
            .map(ContentListMapper(
                viewModel = viewModel,
                qualityOptionsType = qualityOptionsType,
                metadata = metadata,
                params = params,
                showTabs = showTabs,
                showOverlay = showOverlay,
                showHeader = showHeader,
                maxItems = maxItems
            ))
            .share()
    }
}

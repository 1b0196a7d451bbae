/*
 * For each metadata value, it loads content with the destination's query map and maps every
 * listing through ContentMapper together with that metadata. The result passes through share(), so
 * subscribers to this inner stream use one load while it is active.
 */
package app.browse2

import app.browse2.BrowseViewModel.UiModel
import app.navigation.ContentNavigationDestination
import app.quality.DisplayType
import au.com.velsarex.domain.metadata.MetadataModel
import io.reactivex.Observable

class MetadataMapper(
        private val viewModel: BrowseViewModel,
        private val fallback: ContentNavigationDestination,
        private val qualityOptionsType: DisplayType
) : (MetadataModel) -> Observable<UiModel> {

    override fun invoke(metadata: MetadataModel): Observable<UiModel> {
        return viewModel.contentRepository
                .loadWithDefaults(fallback.queryMap)
                .map(
                        ContentMapper(
                                viewModel,
                                fallback,
                                qualityOptionsType,
                                metadata
                        )
                )
                .share()
    }
}

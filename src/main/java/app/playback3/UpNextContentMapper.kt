package app.playback3

import app.browse.model.NextVideoModel
import app.content3.ContentPanelModel.PanelType.SYNOPSIS
import app.contentpanel.toContentPanelModel
import app.quality.DisplayType
import app.quality.DisplayType.DISPLAY_UHD
import au.com.velsarex.domain.metadata.MetadataModel
import au.com.velsarex.network.model.ContentApiModel
import io.reactivex.Single
import app.playback3.FlashVideoId as MultiAsset

/**
 * Maps a content page to the up next model.
 *
 * The model is fetched from the synopsis panel's personalised link when
 * there is one, else it is built from the page itself.
 */
class UpNextContentMapper(
    val contentId: String,
    val contentRepository: RelatedContentRepository,
    val metadataModel: MetadataModel,
    val videoId: MultiAsset
) : Function1<Pair<ContentApiModel, DisplayType>, Single<NextVideoModel>> {
    override fun invoke(pageAndQuality: Pair<ContentApiModel, DisplayType>): Single<NextVideoModel> {
        val page = pageAndQuality.first
        val displayQuality = pageAndQuality.second

        // Check for a personalised up next link on the synopsis panel
        val synopsisPanel = page.panels?.map { it.toContentPanelModel() }
            ?.find { it.type == SYNOPSIS }
        val nextUrl =
            if (synopsisPanel?.personalised == true) synopsisPanel.link else ""

        // The personalised link is used only when the content id is also set. Otherwise the model
        // is built from the page alone.
        return if (nextUrl.isNotEmpty() && contentId.isNotEmpty()) {
            contentRepository.contentService.fetchContentPanel(nextUrl, contentId)
                .map(UpNextPanelMapper(displayQuality, metadataModel))
                .onErrorReturn {
                    with(metadataModel.absoluteUrls) {
                        toUpNextModel(page, displayQuality == DISPLAY_UHD, uhdUrl.toString(), hdUrl.toString(), videoId)
                    }
                }
        }
        else {
            val isUhd = displayQuality == DISPLAY_UHD
            with(metadataModel.absoluteUrls) {
                Single.just(toUpNextModel(page, isUhd, uhdUrl.toString(), hdUrl.toString(), videoId))
            }
        }
    }
}

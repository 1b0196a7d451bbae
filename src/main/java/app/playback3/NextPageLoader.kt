/*
 * Resolves the URL of the next page for a video request and turns that page into the up next
 * model. The cached page fetch and the display quality are zipped, so both must succeed before
 * UpNextContentMapper maps the pair into a Single of NextVideoModel.
 */
package app.playback3

import app.browse.model.NextVideoModel
import app.browse.model.VideoId
import app.quality.DisplayType
import au.com.velsarex.domain.metadata.MetadataModel
import au.com.velsarex.network.model.ContentApiModel
import io.reactivex.Single
import app.playback3.FlashVideoId as MultiAsset

class NextPageLoader(
    val videoRequest: MultiAsset,
    val asset: VideoId,
    val contentRepository: RelatedContentRepository,
    val contentId: String
) : Function1<MetadataModel, Single<NextVideoModel>> {
    override fun invoke(metadataModel: MetadataModel): Single<NextVideoModel> {
        // When nextUrl is an empty string, the metadata's next URL is used with ?asset= and the
        // asset id appended. A non-empty nextUrl is used as is, and a null nextUrl gives an empty
        // string, which fails the check below.
        val fetchWith =
            if (videoRequest.nextUrl?.isEmpty() == true) {
                metadataModel.absoluteUrls.nextUrl.toString() + "?asset=${asset.id}"
            } else videoRequest.nextUrl ?: ""

        // The exception is thrown from invoke itself, not returned as a failed Single.
        if (fetchWith.isEmpty()) {
            throw IllegalStateException("nextUrl is empty")
        }

        // Pair the next page with the display type before mapping it to up next
        return Single.zip(
                contentRepository.contentUpNextService.fetchCachedContent(fetchWith, true, 5),
                contentRepository.displayQualityProvider.getQuality(),
                { page: ContentApiModel, displayType: DisplayType -> Pair(page, displayType) })
                .flatMap(UpNextContentMapper(contentId, contentRepository, metadataModel, videoRequest))
    }
}

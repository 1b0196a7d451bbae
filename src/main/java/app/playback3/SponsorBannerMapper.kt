package app.playback3

import app.browse.model.VideoId
import app.content3.ContentPanelModel
import au.com.velsarex.network.model.SponsorsApiModel
import java.util.concurrent.TimeUnit

class SponsorBannerMapper(
    private val videoId: VideoId
) : Function1<SponsorsApiModel, SponsorVideo> {

    /**
     * Picks a random banner image for VOD playback. Other playback types get no image
     * and a display time of zero.
     * */
    override fun invoke(apiModel: SponsorsApiModel): SponsorVideo {
        val flashVideoId = videoId as? FlashVideoId
        // A null banner list gives an empty URL. Only VOD playback keeps the picked URL; any other
        // or unknown type drops it.
        val imageUrl = apiModel.banners?.map { it.imageUrl }?.randomOrNull().run {
            when (flashVideoId?.playbackType) {
                ContentPanelModel.PlaybackType.VOD -> this
                else -> null
            }
        }.orEmpty()
        // Display time is kept only with a non-blank URL, e.g. 5 seconds becomes 5000 ms;
        // otherwise 0.
        return SponsorVideo(
            timeInMs = TimeUnit.SECONDS.toMillis(apiModel.minimumDisplayTimeSeconds)
                .takeIf { imageUrl.isNotBlank() }
                ?: 0,
            imageUrl = imageUrl,
        )
    }
}

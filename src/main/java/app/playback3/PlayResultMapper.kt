/*
 * Picks one stream from a play response and builds the video info the player needs. The
 * recommended and alternative streams of every play data entry are gathered, ordered by
 * StreamComparator and reversed, so streams from the CDN result's chosen provider come first. The
 * first play data entry then supplies the markers, duration, ad tag and event interval. The CDN
 * result adds the DRM licence URI and the SD-on-UHD flag.
 */
package app.playback3

import app.browse.model.PlaybackSource
import app.browse.model.VideoInfo
import app.browse.model.AlveVioModel
import app.content3.ContentPanelModel.PlaybackType.LIVE
import au.com.velsarex.network.model.CDNResultApiModel
import au.com.velsarex.network.model.FlashPlayResultApiModel
import au.com.velsarex.network.model.FlashPlayStream
import java.util.concurrent.TimeUnit
import kotlin.collections.firstOrNull
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

class PlayResultMapper(
    val repository: PlaybackRepository,
    val cdnResult: CDNResultApiModel,
    val testExec: Boolean,
    val offsetSeconds: Int,
    val videoId: FlashVideoId
) : Function1<FlashPlayResultApiModel, Pair<FlashPlayResultApiModel, VideoInfo>> {
    override fun invoke(playResults: FlashPlayResultApiModel): Pair<FlashPlayResultApiModel, VideoInfo> {
        // Null data makes the chain yield null and throw. Empty data passes the fold but fails the
        // inner check. Entries that have no streams at all leave an empty list, whose firstOrNull
        // is null, so that case throws too.
        val selectedStream =
            playResults.data?.fold(mutableListOf<FlashPlayStream>()) { list, playData ->
                playData.recommendedStream?.let(list::add)
                playData.alternativeStreams?.let(list::addAll)
                list
            }?.sortedWith(StreamComparator(cdnResult))?.asReversed()
                ?.let { streams ->
                    if (playResults.data.isNullOrEmpty()) throw IllegalStateException("Could not select stream from $playResults")
                    // In test runs, a stream whose provider matches the literal below, ignoring
                    // case, wins even over the CDN's provider. If there is no such stream, the
                    // first sorted stream is taken.
                    if (testExec) {
                        streams.firstOrNull {
                            it.provider.equals("AKAMAI", ignoreCase = true)
                        } ?: streams.firstOrNull()
                    } else streams.firstOrNull()
                } ?: throw IllegalStateException("Could not select stream from $playResults")

        // A missing manifest, or a URI that does not parse as an HTTP URL, gives an empty URL
        // string.
        val manifestStr = selectedStream.manifest?.uri?.let {
            val streamUrl = it.toHttpUrlOrNull()?.newBuilder()
            // Test executions on Akamai streams are flagged in the manifest url
            if (testExec && selectedStream.provider.equals("AKAMAI", ignoreCase = true) && streamUrl != null)
                streamUrl.addQueryParameter("TestExec", "true")
            streamUrl?.build()?.toString()
        } ?: ""

        // Only the first play data entry supplies markers and timing, even though the streams were
        // gathered from all entries.
        val playResult = playResults.data?.firstOrNull()
            ?: throw IllegalStateException("Play data is null")

        // The first credits marker's end time, in seconds, becomes a start position in
        // milliseconds, so 12.5 gives 12500. A credits marker with no end time yields null and
        // falls through to the offset rule.
        val creditsMarker = playResult.markers?.firstOrNull {
            it.isCredits == true
        }?.let {
            it.endTime?.let { endTime ->
                PlaybackSource(
                    endTime.toFloat().times(TimeUnit.SECONDS.toMillis(1)).toInt()
                )
            }
        }

        // Without a credits start, a positive offset counts back from the end: duration 3600 with
        // offset 30 gives 3570000 ms. Any of these gives no start position: a live linear video, a
        // missing or non-positive duration, or a zero offset.
        val startTime = creditsMarker ?: run {
            val duration = playResult.duration
            val isLiveLinear = videoId.playbackType == LIVE && videoId.linear
            if (offsetSeconds > 0 && duration != null && duration > 0F && !isLiveLinear)
                PlaybackSource(TimeUnit.SECONDS.toMillis((duration.toInt() - offsetSeconds).toLong()).toInt())
            else null
        }

        // The progress interval is zero seconds when there is no event request, and flags missing
        // from the response default to false.
        return playResults to VideoInfo(
            url = manifestStr,
            drmUrl = cdnResult.drm?.drmUrl?.licenseUri ?: "",
            provider = selectedStream.provider ?: "",
            userId = "",
            contentType = selectedStream.mediaFormat ?: "",
            mimeType = selectedStream.mimeType ?: "",
            startAt = startTime,
            intro = playResult.markers?.firstOrNull {
                it.isIntroTitles == true
            }?.let(::toMarkerModel),
            recap = playResult.markers?.firstOrNull {
                it.isRecap == true
            }?.let(::toMarkerModel),
            progressInterval = java.time.Duration.ofSeconds(
                playResult.playerEventRequest?.eventInterval ?: 0
            ),
            playResult.adTag,
            forceSdOnUhdError = cdnResult.drmEnabled ?: false,
            isDrmProtected = playResult.isDrmProtected ?: false,
            // The play answer's other markers are the video's key moments (seconds).
            moments = playResult.markers.orEmpty().filterNot { it.isRecap || it.isIntroTitles || it.isCredits }
                .mapIndexed { index, it -> AlveVioModel(index + 1, it.startTime?.toLong() ?: 0, it.endTime?.toLong() ?: 0, it.type, it.title) }
        )
    }
}

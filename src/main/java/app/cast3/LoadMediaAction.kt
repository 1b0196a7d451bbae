package app.cast3

import android.net.Uri
import com.google.android.gms.cast.MediaInfo
import app.rx.MediaInfo2
import app.browse.model.VideoId

/**
 * Action to load media on the cast device.
 */
class LoadMediaAction(
    private val startPosition: Long,
    private val manager: CastManager,
    private val request: VideoId
) : (MediaInfo2) -> Unit {

    override fun invoke(mediaInfo: MediaInfo2) {
        val contentId = mediaInfo.contentId
        val contentUrl = mediaInfo.contentUrl
        val contentType = mediaInfo.contentType
        val customData = mediaInfo.customData
        val mediaInfoData =
            if (customData == null) null else customData.toString()
        val duration = mediaInfo.duration
        // -1 is the only negative duration accepted; any other negative value throws.
        if (duration < 0 && duration != -1L) {
            throw IllegalArgumentException("Invalid stream duration")
        }
        // Buffered becomes 1, live becomes 2 and anything else 0. toMediaItem maps these codes
        // back the same way.
        val sType = mediaInfo.streamType
        val streamType =
            if (sType == MediaInfo2.StreamType.STREAM_TYPE_BUFFERED)
                1
            else if (sType == MediaInfo2.StreamType.STREAM_TYPE_LIVE)
                2
            else 0
        if (streamType < -1 ||
            streamType > 2) {
            throw IllegalArgumentException("invalid stream type")
        }
        val metadata = li.k_2()
        val title = mediaInfo.metaData.title
        li.k_2.C(1, "com.google.android.gms.cast.metadata.TITLE")
        // Title and subtitle are stored under the same keys that toMediaItem reads back.
        metadata.b.putString("com.google.android.gms.cast.metadata.TITLE", title)
        val subTitle = mediaInfo.metaData.subTitle
        li.k_2.C(1, "com.google.android.gms.cast.metadata.SUBTITLE")
        metadata.b.putString("com.google.android.gms.cast.metadata.SUBTITLE", subTitle)
        val imageUrl = Uri.parse(mediaInfo.metaData.badgeImage)
        val imageInfo = xi.a_2(imageUrl, 0, 0)
        metadata.a.add(imageInfo)
        val castMediaInfo = MediaInfo(
            contentId,
            streamType,
            contentType,
            metadata,
            duration,
            null,
            null,
            mediaInfoData,
            null,
            null,
            null,
            null,
            -1L,
            null,
            contentUrl,
            null,
            null
        )
        // A non-zero startPosition wins; 0 falls back to currentItemIndex. For example,
        // startPosition 0 with index 3 gives 3.
        val startIndex =
            if (startPosition != 0L) startPosition
            else mediaInfo.currentItemIndex
        // Without both session and remote client nothing is loaded, and only the error is logged.
        if (manager.getCastSession() != null &&
            manager.getRemoteMediaClient() != null) {
            // Both sides go through formatMediaInfo so the comparison is like for like. With no
            // repository both are null and count as equal.
            val currentMedia = manager.playerRepository?.let {
                val remoteClient = manager.getRemoteMediaClient()
                val mediaItem = remoteClient?.let { client ->
                    yi.n_2.d("Must be called from the main thread.")
                    val mediaStatus = client.h()
                    val queueItem = mediaStatus?.B(mediaStatus.c)
                    queueItem?.a?.toMediaItem()
                }
                it.formatMediaInfo(mediaItem)
            }
            val newMedia = manager.playerRepository?.formatMediaInfo(
                castMediaInfo.toMediaItem())
            // For media equal to the current item there is no reload, only a status request.
            // Subtitles update whatever its result.
            if (currentMedia == newMedia) {
                manager.getRemoteMediaClient()?.let {
                    yi.n_2.d("Must be called from the main thread.")
                    val result = if (!it.C()) {
                        ni.i_2.x()
                    } else {
                        val statusRequest = ni.l_2(it)
                        ni.i_2.D(statusRequest)
                        statusRequest
                    }
                    result.f(
                        ReloadOnResultCallback<vi.i_2>(manager, request))
                }
                // -1 skips the seek. For a live stream, a start of 0 sets the third argument of
                // li.o_2 to true.
                if (startIndex != -1L) {
                    manager.getRemoteMediaClient()?.let {
                        val seekToInfinite =
                            castMediaInfo.b == 2 && startIndex == 0L
                        it.t(li.o_2(startIndex, 0, seekToInfinite, null))
                    }
                }
            } else {
                // For live media a start of 0 is loaded as -1. For example, live with 0 gives -1,
                // and buffered with 0 stays 0.
                val loadStartIndex =
                    if (castMediaInfo.b == 2 &&
                        startIndex == 0L) {
                        -1L
                    } else startIndex
                val castCustomData = castMediaInfo.r
                val options = li.j_2(
                    castMediaInfo,
                    null,
                    true,
                    loadStartIndex,
                    1.0,
                    null,
                    castCustomData,
                    null,
                    null,
                    null,
                    null,
                    0L
                )
                manager.getRemoteMediaClient()?.let {
                    yi.n_2.d("Must be called from the main thread.")
                    val result = if (!it.C()) {
                        ni.i_2.x()
                    } else {
                        val loadRequest = ni.r_2(it, options)
                        ni.i_2.D(loadRequest)
                        loadRequest
                    }
                    // Subtitles update only when the load succeeds.
                    result.f(ReloadOnSuccessCallback<vi.i_2>(
                            manager,
                            request
                        ))
                }
            }
        } else {
            mr.a_2.a.c("cast session , cast mediaInfo or " +
                "remote client null")
        }
    }
}

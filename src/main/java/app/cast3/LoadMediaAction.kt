/*
 * Turns a MediaInfo2 into a Cast MediaInfo, then either resumes it or loads it on the receiver.
 * The built object is compared with the receiver's current queue item after both pass through the
 * player repository's formatMediaInfo. Equal media gets a status request and an optional seek;
 * different media gets a full autoplay load. Both paths end in CastManager.updateSubtitles for the
 * stored request, through ReloadOnResultCallback or ReloadOnSuccessCallback, and both need a cast
 * session and a remote client.
 */
package app.cast3

import android.net.Uri
import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.cast.MediaLoadRequestData
import com.google.android.gms.cast.MediaMetadata
import com.google.android.gms.cast.MediaSeekOptions
import com.google.android.gms.cast.framework.media.RemoteMediaClient
import com.google.android.gms.common.images.WebImage
import com.google.android.gms.common.internal.Preconditions
import timber.log.Timber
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
        // Among negative durations only -1 is accepted; for example -5 throws, while -1 and 0
        // pass.
        if (duration < 0 && duration != -1L) {
            throw IllegalArgumentException("Invalid stream duration")
        }
        val sType = mediaInfo.streamType
        // Buffered maps to 1, live to 2 and anything else to 0, the same numbering
        // MediaInfoConverter reads back.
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
        val metadata = MediaMetadata()
        val title = mediaInfo.metaData.title
        metadata.putString("com.google.android.gms.cast.metadata.TITLE", title)
        val subTitle = mediaInfo.metaData.subTitle
        metadata.putString("com.google.android.gms.cast.metadata.SUBTITLE", subTitle)
        // The badge image becomes the only metadata image, with 0 for both width and height.
        val imageUrl = Uri.parse(mediaInfo.metaData.badgeImage)
        val imageInfo = WebImage(imageUrl, 0, 0)
        metadata.addImage(imageInfo)
        val castMediaInfo = MediaInfo.Builder(contentId)
            .setStreamType(streamType)
            .setContentType(contentType)
            .setMetadata(metadata)
            .setStreamDuration(duration)
            .setCustomData(customData)
            .setContentUrl(contentUrl)
            .build()
        // A nonzero startPosition wins; otherwise currentItemIndex is used as the position, so
        // startPosition 0 and index 3 give 3.
        val startIndex =
            if (startPosition != 0L) startPosition
            else mediaInfo.currentItemIndex.toLong()
        if (manager.getCastSession() != null &&
            manager.remoteMediaClient != null) {
            // Without a player repository, currentMedia and newMedia are both null, so they
            // compare equal and the seek path runs.
            val currentMedia = manager.playerRepository?.let {
                val remoteClient = manager.remoteMediaClient
                val mediaItem = remoteClient?.let { client ->
                    Preconditions.checkMainThread("Must be called from the main thread.")
                    val mediaStatus = client.mediaStatus
                    // A missing status or queue item yields null media, which is passed to
                    // formatMediaInfo as null.
                    val queueItem = mediaStatus?.getQueueItemById(mediaStatus.currentItemId)
                    queueItem?.media?.toMediaItem()
                }
                it.formatMediaInfo(mediaItem)
            }
            val newMedia = manager.playerRepository?.formatMediaInfo(
                castMediaInfo.toMediaItem())
            // Equal formatted media means the receiver already holds this content, so it is not
            // reloaded; the status request's callback updates subtitles whatever its outcome.
            if (currentMedia == newMedia) {
                manager.remoteMediaClient?.let {
                    Preconditions.checkMainThread("Must be called from the main thread.")
                    val result = it.requestStatus()
                    result.setResultCallback(
                        ReloadOnResultCallback<RemoteMediaClient.MediaChannelResult>(manager, request))
                }
                // -1 skips the seek. For a live stream, a start of 0 sets the third argument of
                // the seek options (seek to infinite) to true.
                if (startIndex != -1L) {
                    manager.remoteMediaClient?.let {
                        val seekToInfinite =
                            castMediaInfo.streamType == 2 && startIndex == 0L
                        it.seek(MediaSeekOptions.Builder().setPosition(startIndex).setResumeState(0)
                            .setIsSeekToInfinite(seekToInfinite).setCustomData(null).build())
                    }
                }
            } else {
                // A live stream asked to start at 0 loads with current time -1; any other start
                // passes through, so a buffered start of 0 stays 0.
                val loadStartIndex =
                    if (castMediaInfo.streamType == 2 &&
                        startIndex == 0L) {
                        -1L
                    } else startIndex
                val castCustomData = castMediaInfo.customData
                val options = MediaLoadRequestData.Builder()
                    .setMediaInfo(castMediaInfo)
                    .setAutoplay(true)
                    .setCurrentTime(loadStartIndex)
                    .setPlaybackRate(1.0)
                    .setCustomData(castCustomData)
                    .build()
                manager.remoteMediaClient?.let {
                    Preconditions.checkMainThread("Must be called from the main thread.")
                    val result = it.load(options)
                    // Unlike the resume path, a failed load leaves subtitles unchanged.
                    result.setResultCallback(ReloadOnSuccessCallback<RemoteMediaClient.MediaChannelResult>(
                            manager,
                            request
                        ))
                }
            }
        } else {
            Timber.w("cast session , cast mediaInfo or " +
                "remote client null")
        }
    }
}

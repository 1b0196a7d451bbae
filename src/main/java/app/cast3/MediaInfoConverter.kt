/*
 * Converts a Cast MediaInfo back into MediaInfo2 so LoadMediaAction can compare receiver media
 * with requested media. Null strings become empty, null custom data becomes an empty JSONObject
 * and null metadata becomes a default MetaData. Only the title and subtitle are copied, and
 * currentItemIndex is always 0.
 */
package app.cast3

import com.google.android.gms.cast.MediaInfo
import app.rx.MediaInfo2
import org.json.JSONObject

internal fun MediaInfo.toMediaItem(): MediaInfo2 {
    val contentId = this.contentId ?: ""
    val contentUrl = this.contentUrl ?: ""
    val contentType = this.contentType ?: ""

    // 1 = buffered, 2 = live
    val streamType = when (this.streamType) {
        1 ->
            MediaInfo2.StreamType.STREAM_TYPE_BUFFERED
        2 ->
            MediaInfo2.StreamType.STREAM_TYPE_LIVE
        else -> MediaInfo2.StreamType.STREAM_TYPE_NONE
    }

    // The duration passes through unchanged, so -1 stays -1.
    val duration = this.streamDuration

    val metaData = this.metadata
    val mediaMetadata = if (metaData != null) {
        val title = metaData.getString("com.google.android.gms.cast.metadata.TITLE") ?: ""
        val subtitle = metaData.getString("com.google.android.gms.cast.metadata.SUBTITLE") ?: ""
        MediaInfo2.MetaData(title, subtitle)
    } else {
        MediaInfo2.MetaData()
    }

    val customData = this.customData ?: JSONObject()

    return MediaInfo2(
        contentId = contentId,
        contentUrl = contentUrl,
        contentType = contentType,
        streamType = streamType,
        duration = duration,
        currentItemIndex = 0,
        metaData = mediaMetadata,
        customData = customData
    )
}

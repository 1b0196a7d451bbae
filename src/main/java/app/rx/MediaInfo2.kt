/*
 * Describes cast media: its ids, URL, type, stream kind, duration, queue index, display metadata
 * and a custom JSON payload.
 */
package app.rx

import org.json.JSONObject

class MediaInfo2(
    val contentId: String,
    val contentUrl: String,
    val contentType: String,
    val streamType: StreamType,
    val duration: Long,
    val currentItemIndex: Int,
    val metaData: MetaData,
    val customData: JSONObject
) {
    enum class StreamType {
        STREAM_TYPE_NONE,
        STREAM_TYPE_BUFFERED,
        STREAM_TYPE_LIVE
    }

    /**
     * Its fields are mutable and default to empty strings, so it can be filled in after it is
     * built.
     */
    data class MetaData(
        var title: String = "",
        var subTitle: String = "",
        var badgeImage: String = ""
    )
}

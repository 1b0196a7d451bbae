package app.layoutselector

import android.os.Parcelable
import app.browse.model.VideoId
import kotlinx.parcelize.Parcelize

/**
 * One tile of the multi-view layout: a video, or an empty slot.
 */
sealed class MultiAsset : Parcelable {

    @Parcelize
    data class VideoAsset(val videoId: VideoId) : MultiAsset()

    @Parcelize
    object BlankAsset : MultiAsset()

    fun hasVideo(videoID: VideoId): Boolean = this is VideoAsset && videoId == videoID
}

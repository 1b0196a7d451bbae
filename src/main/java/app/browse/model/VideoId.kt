package app.browse.model

import android.os.Parcelable

/**
 * The id of a video to play; FlashVideoId is the one the tree implements.
 */
interface VideoId : Parcelable {
    val id: String

    fun getVideoId(): String
}

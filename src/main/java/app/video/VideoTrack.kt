package app.video

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * One video track of the playing stream, by its resolution.
 */
@Parcelize
data class VideoTrack(
    val width: Int,
    val height: Int
) : Parcelable

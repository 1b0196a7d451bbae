package app.audio

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * One audio track of the playing stream, by its language and codec.
 */
@Parcelize
data class AudioTrack(
    val language: String,
    val code: String
) : Parcelable

/*
 * Switches captions on the receiver for a language choice: English activates one text track, while
 * any other value or null sends an empty id array. Each request reports failure through the shared
 * update or clear callback.
 */
package app.cast3

import app.browse.model.Language
import com.google.android.gms.cast.MediaTrack

// Activates the first text track for English, otherwise clears the active tracks
internal class EnglishTrackSelector(private val manager: CastManager)
    : (Language?) -> Unit {

    override fun invoke(language: Language?) {
        if (language == Language.ENGLISH) {
            val mediaInfo = manager.remoteMediaClient?.mediaInfo
            val tracks = mediaInfo?.mediaTracks
            val englishTrack =
                tracks?.find { it?.type == MediaTrack.TYPE_TEXT }
            manager.remoteMediaClient?.let {
                val activeTrackIds = longArrayOf(englishTrack?.id ?: 0L)
                val result = it.setActiveMediaTracks(activeTrackIds)
                result.setResultCallback(UpdateCaptionsCallback.instance)
            }
        } else {
            manager.remoteMediaClient?.let {
                val activeTrackIds = LongArray(0)
                val result = it.setActiveMediaTracks(activeTrackIds)
                result.setResultCallback(ClearCaptionsCallback.instance)
            }
        }
    }
}

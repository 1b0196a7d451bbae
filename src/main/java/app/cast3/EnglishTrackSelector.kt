package app.cast3

import app.browse.model.Language

// Activates the first text track for English, otherwise clears the active tracks
internal class EnglishTrackSelector(private val manager: CastManager)
    : (Language?) -> Unit {

    override fun invoke(language: Language?) {
        if (language == Language.ENGLISH) {
            val mediaInfo = manager.getRemoteMediaClient()?.g()
            val tracks = mediaInfo?.f
            // Takes the first track whose b equals 1; with no tracks or no match this is null.
            val englishTrack =
                tracks?.find { it?.b == 1 }
            manager.getRemoteMediaClient()?.let {
                // With no matching track, a single id of 0 is still sent, not an empty array.
                val activeTrackIds = longArrayOf(englishTrack?.a ?: 0L)
                yi.n_2.d("Must be called from the main thread.")
                val result = if (!it.C()) {
                    ni.i_2.x()
                } else {
                    val request = ni.m_2(it, activeTrackIds)
                    ni.i_2.D(request)
                    request
                }
                // Either outcome of the C() branch reports to the same update callback.
                result.f(UpdateCaptionsCallback.instance)
            }
        } else {
            manager.getRemoteMediaClient()?.let {
                // Here an empty id array clears the active tracks.
                val activeTrackIds = LongArray(0)
                yi.n_2.d("Must be called from the main thread.")
                val result = if (!it.C()) {
                    ni.i_2.x()
                } else {
                    val request = ni.m_2(it, activeTrackIds)
                    ni.i_2.D(request)
                    request
                }
                result.f(ClearCaptionsCallback.instance)
            }
        }
    }
}

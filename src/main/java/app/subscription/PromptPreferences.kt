package app.subscription

import android.content.SharedPreferences
import sq.a_2

/**
 * Responsible for managing the local storage of prompt data using [SharedPreferences]
 */
class PromptPreferences(
    private val preferences : SharedPreferences) {

    val promptSubject = a_2<List<WatchSessionStats>>()

    private val sessions = ArrayList<WatchSessionStats>()

    fun savePromptDuration(timeStampInMs: Long) {
        preferences.edit().apply {
            putLong("promptNextPresentingDuration", timeStampInMs)
            // Writes synchronously on the calling thread; the surrounding apply is only Kotlin's
            // scope function.
            commit()
        }
    }

}

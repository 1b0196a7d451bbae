/*
 * Writes the next prompt duration to SharedPreferences with a synchronous commit and keeps an
 * in-memory list of watch sessions, publishing that list through a BehaviorSubject after each
 * addition.
 */
package app.subscription

import android.content.SharedPreferences
import io.reactivex.subjects.BehaviorSubject

/**
 * Responsible for managing the local storage of prompt data using [SharedPreferences]
 */
class PromptPreferences(
    val preferences : SharedPreferences) {

    val promptSubject = BehaviorSubject.create<List<WatchSessionStats>>()

    val sessions = ArrayList<WatchSessionStats>()

    fun savePromptDuration(timeStampInMs: Long) {
        preferences.edit().apply {
            putLong("promptNextPresentingDuration", timeStampInMs)
            commit()
        }
    }

    fun addSession(stats: WatchSessionStats) {
        sessions.add(stats)
        // Emits the same mutable list each time, so a subscriber holding an earlier emission also
        // sees later additions.
        promptSubject.onNext(sessions)
    }

}

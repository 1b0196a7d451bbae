package util

import android.os.Handler
import android.os.Looper

/** Runs UI work later on the main thread. */
object UiDelay {
    /** Posts action to the main looper, to run after delayMillis. */
    fun postDelayed(delayMillis: Long, action: () -> Unit) {
        Handler(Looper.getMainLooper()).postDelayed(action, delayMillis)
    }

    /** The same as postDelayed, under the name the player's handlers use. */
    fun runAfter(delayMillis: Long, action: () -> Unit) = postDelayed(delayMillis, action)
}

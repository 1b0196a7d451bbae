package app.playback.ui

import android.view.View

/**
 * Adapts a plain lambda to a click listener; the clicked view is ignored.
 */
class ContinueWatchingClickListener(private val onContinueListener: () -> Unit) : View.OnClickListener {
    override fun onClick(v: View?) {
        onContinueListener()
    }
}

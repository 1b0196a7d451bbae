package app.evsania

import app.rx.CastCustomActionsModel

/**
 * Represents the behavior of the various listeners in Cast Controls.
 */
public interface CastStateListener {
    /**
     * Receives the current custom actions, if any.
     */
    fun onStateChanged(actions: CastCustomActionsModel?)

    /**
     * Called when title needs to be updated.
     */
    fun updateTitle()
}

/*
 * Click listener that reports each click to the owner as a player tap.
 */
package app.playback.ui

import android.view.View

class PlayerRetryClickListener(private val owner: AccountSettingsFragment) :
    View.OnClickListener {
    override fun onClick(view: View) {
        owner.onPlayerTapped()
    }
}

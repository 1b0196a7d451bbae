package app.playback.ui

import android.view.View

/**
 * Click listener that routes each click to the owner's back-press handling.
 */
class PlayerSkipClickListener(private val owner: AccountSettingsFragment) :
    View.OnClickListener {
    override fun onClick(view: View) {
        owner.handleBackPress()
    }
}

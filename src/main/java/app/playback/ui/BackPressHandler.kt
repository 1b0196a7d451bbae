/*
 * Handles back presses by forwarding them to the owner fragment's activity and always reporting
 * them as consumed.
 */
package app.playback.ui

import backpress.BackPressListener as PlaybackBackPressHandler

class BackPressHandler(private val owner: AccountSettingsFragment) :
    PlaybackBackPressHandler {
    override fun handleBackPress(): Boolean {
        owner.activity?.onBackPressed()
        return true
    }
}

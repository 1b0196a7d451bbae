package au.com.velsarex.player.mobile.tray.closedcaptions

import app.browse.model.Language

/**
 * Passes a chosen option to the view's option selected callback.
 */
class OptionClickListener(
    private val view: ClosedCaptionsView
) : (Language) -> Unit {
    override fun invoke(language: Language) {
        view.onClosedCaptionsOptionSelectedCallback(language)
    }
}

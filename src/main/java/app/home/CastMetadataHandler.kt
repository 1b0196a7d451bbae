/*
 * Reacts to loaded metadata. Only when castEnabled is true, not false or null, it gives the
 * activity's cast manager a pending session id taken from a string resource and then attaches the
 * manager's listeners.
 */
package app.home

import au.com.velsarex.domain.metadata.MetadataModel
import au.com.velsarex.flash.R
import au.com.velsarex.mobile.MainActivity

internal class CastMetadataHandler(private val activity: MainActivity) :
    (MetadataModel) -> Unit {
    override fun invoke(attribute: MetadataModel) {
        if (attribute.features.castEnabled == true) {
            val castManager = activity.castManager
            castManager.pendingSessionId = activity.getString(R.string.url_custom_message)
            castManager.attachListeners()
        }
    }
}

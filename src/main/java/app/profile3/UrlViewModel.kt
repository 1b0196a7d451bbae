/*
 * A view model that routes link and contact actions to the fragment navigator. The user id is read
 * once at construction from the player settings, so later changes to it are not seen.
 */
package app.profile3

import android.net.Uri
import androidx.lifecycle.ViewModel
import app.analytics2.AnalyticsManager
import app.device.DeviceInfo
import app.onboarding.FragmentNavigator
import app.settings2.PlayerSettings

class UrlViewModel(
    val rootNavigation: FragmentNavigator,
    userPreferenceRepository: PlayerSettings,
    val analyticsManager: AnalyticsManager,
    private val deviceInfo: DeviceInfo
) : ViewModel() {
    val userId: String = userPreferenceRepository.userId

    fun openUrl(url: String) {
        var uri: Uri = Uri.parse(url)

        if (!userId.isBlank())
            // Blank ids, including whitespace-only ones, are not appended. Otherwise "userId=<id>"
            // is added with Uri's own encoding.
            uri = uri.buildUpon().appendQueryParameter("userId", userId).build()

        // The full URI string, including any added userId, goes to the navigator's setSubtitle.
        rootNavigation.setSubtitle(uri.toString())
    }

    /**
     * Hands the contact-us e-mail to the navigator, which opens the user's mail app.
     */
    fun onContactUsClicked(to: String, subject: String, body: String) {
        // Passes the three fields through unchanged; composing the message is left to the
        // navigator.
        rootNavigation.showMessage(to, subject, body)
    }
}

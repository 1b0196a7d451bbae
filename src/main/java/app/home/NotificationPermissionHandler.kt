/*
 * When the value is true, asks for the notification-posting permission through the activity's
 * launcher.
 */
package app.home

import android.Manifest
import android.os.Build
import au.com.velsarex.mobile.MainActivity

internal class NotificationPermissionHandler(private val activity: MainActivity) : (Boolean) -> Unit {
    override fun invoke(it: Boolean) {
        if (it) {
            // That permission exists only from API 33 onward, so older versions skip the request.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                activity.notificationPermissionLauncher.launch(
                    Manifest.permission.POST_NOTIFICATIONS
                )
            }
        }
    }
}

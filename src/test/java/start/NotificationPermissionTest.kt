/*
 * Launches the app, waits for its main activity and reads the permission request Robolectric
 * recorded for it, expecting only the notification permission. It then feeds a denial back through
 * the activity's result callback and launches again; the test expects the new main activity to
 * make no request at all.
 */
package start

import android.Manifest
import android.content.pm.PackageManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The notification permission prompt: asked at the first start, and not again once answered. */
@RunWith(RobolectricTestRunner::class)
@Config(application = ProgramStart.StartApp::class)
class NotificationPermissionTest {

    @After
    fun stopStandIns() = ProgramStart.stop()

    @Test
    fun theFirstStartAsksForNotificationsAndAnAnsweredPromptIsNotShownAgain() {
        val isMain = { a: android.app.Activity -> a is au.com.velsarex.mobile.MainActivity }
        val main = ProgramStart.reach(20, isMain)
        // The request may be posted after the activity is up, so the looper runs a little longer
        // before it is read.
        ProgramStart.idle(2)
        val request = shadowOf(main).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.POST_NOTIFICATIONS), request?.requestedPermissions?.toList())
        // The system's part: the user declines in its dialog.
        main.onRequestPermissionsResult(request!!.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))

        // reach ends the earlier activities and drains any intents they started, so this is a new
        // launch with a new main activity whose own request record starts empty.
        val again = ProgramStart.reach(20, isMain)
        ProgramStart.idle(2)
        assertNull(shadowOf(again).lastRequestedPermission)
    }
}

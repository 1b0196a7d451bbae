/*
 * Drives a push message end to end. The home screen starts, then a RemoteMessage with title, body
 * and uri data goes straight into the app's messaging service, and the one notification it posts
 * is checked for its title and text. The notification's content intent is then replayed: it opens
 * DeepLinkActivity, whose started MainActivity intent is delivered to the home activity as a new
 * intent. The test then waits for the show's content detail page.
 */
package au.com.velsarex.push

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.os.Looper
import androidx.test.platform.app.InstrumentationRegistry
import au.com.velsarex.deeplink.DeepLinkActivity
import com.google.firebase.messaging.RemoteMessage
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import start.ProgramStart

/** A push message, as Firebase hands it to the running program, and the tap on its notification. */
@RunWith(RobolectricTestRunner::class)
@Config(application = ProgramStart.StartApp::class)
class PushMessageTest {

    @After
    fun stopStandIns() = ProgramStart.stop()

    @Test
    fun aPushMessageIsShownAndItsTapOpensItsLink() {
        val home = ProgramStart.home()
        val app = RuntimeEnvironment.getApplication()
        // Drains the queue of started-activity intents left over from startup, so the later
        // nextStartedActivity read returns the one DeepLinkActivity starts.
        while (shadowOf(app).nextStartedActivity != null) continue
        // Firebase's part: the message reaches the app's messaging service.
        val service = Robolectric.buildService(FirebaseMessagingServiceProxy::class.java).create().get()
        // Calling onMessageReceived directly skips Firebase's delivery. Only data keys are set, so
        // any notification seen afterwards comes from the app's own handling of them.
        service.onMessageReceived(
            RemoteMessage.Builder("sender@fcm.googleapis.com")
                .addData("title", "New this week")
                .addData("body", "Harbour Lights is back")
                .addData("uri", "https://flash.velsarex.com.au/shows/show-harbour-lights!harbour-lights")
                .build()
        )

        val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // single() fails if the service posted no notification or more than one.
        val notification = shadowOf(manager).allNotifications.single()
        assertEquals("New this week", notification.extras.getString(Notification.EXTRA_TITLE))
        // EXTRA_TEXT is read as a CharSequence, which may be styled, and converted to a String for
        // the comparison.
        assertEquals("Harbour Lights is back", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString())

        // The tap: the notification's intent opens the deep-link activity, which hands the parsed
        // link to the running (single-top) main screen: the show's page.
        val tap = shadowOf(notification.contentIntent).savedIntent
        // The PendingIntent's saved intent must target DeepLinkActivity. Building that activity
        // with it replays the user's tap without a real notification click.
        assertEquals(DeepLinkActivity::class.java.name, tap.component?.className)
        Robolectric.buildActivity(DeepLinkActivity::class.java, tap).setup()
        shadowOf(Looper.getMainLooper()).idle()
        val main = shadowOf(app).nextStartedActivity
        assertEquals("au.com.velsarex.mobile.MainActivity", main.component?.className)
        // Delivering the intent to the existing home activity, rather than building a second
        // MainActivity, is what lets the page open in the running screen.
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(home, main)
        // Waits until the page lists an episode title; the check below then confirms which
        // fragment holds it.
        ProgramStart.idle(10) { ProgramStart.describe(home).contains("Harbour Lights S1 E1") }
        assertTrue(ProgramStart.describe(home), ProgramStart.describe(home).contains("Fragment: app.ui.page.ContentDetailFragment"))
    }
}

/*
 * Builds the player activity straight from an intent carrying a VOD destination, runs it to the
 * visible state and drains the main looper. It then checks the text from ProgramStart.describe for
 * the player, multi-view, tray and playback fragments. After each test, the stub held in
 * ProgramStart is stopped and cleared so no later test sees it.
 */
package au.com.velsarex.mobile.player

import android.content.Intent
import android.os.Looper
import app.content3.ContentPanelModel.PlaybackType
import app.navigation.VideoNavigationDestination
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import start.ProgramStart

/** The player screen, opened for a catalogue video as a content tile's play button opens it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = ProgramStart.StartApp::class)
class VideoPlayerActivityTest {

    @After
    fun stopStandIn() {
        // The ?. call skips stop when no stub was set; nulling the field afterwards keeps a
        // stopped stub from reaching the next test.
        ProgramStart.stub?.stop()
        ProgramStart.stub = null
    }

    @Test
    fun thePlayerOpensWithItsControlsMultiViewAndTray() {
        val destination = VideoNavigationDestination(
            "harbour-lights-s1e1", "harbour-lights-s1e1", "", "", null, true, null, PlaybackType.VOD, false, 0, -1
        )
        // The activity reads its destination under "extra_destination", the same key CastTest
        // finds on the player intent the app itself starts.
        val intent = Intent(RuntimeEnvironment.getApplication(), VideoPlayerActivity::class.java)
            .putExtra("extra_destination", destination)
        // setup() takes the activity through create, start, post-create, resume and visible. The
        // idle that follows runs work those steps posted, such as fragment transactions, before
        // the screen is described.
        val activity = Robolectric.buildActivity(VideoPlayerActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        // The describe text holds entries of the form "Fragment: <class name>". Passing it as the
        // assertion message prints the whole screen when a check fails.
        val screen = ProgramStart.describe(activity)
        assertTrue(screen, screen.contains("Fragment: app.player.control2.MobilePlayerFragment"))
        assertTrue(screen, screen.contains("Fragment: ud.MultiPlaybackFragment"))
        assertTrue(screen, screen.contains("Fragment: player.tray.MultiViewTrayFragment"))
        assertTrue(screen, screen.contains("Fragment: app.playback.ui.PlaybackFragment"))
    }
}

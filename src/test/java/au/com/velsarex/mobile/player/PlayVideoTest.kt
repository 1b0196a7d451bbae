package au.com.velsarex.mobile.player

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.media3.ui.DefaultTimeBar
import app.playback.ui.PlaybackFragment
import app.player.control2.MobilePlayerFragment
import au.com.velsarex.flash.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog
import start.Device
import start.ProgramStart
import java.time.Duration

/**
 * Playing a catalogue episode from the program's start: signed in, home, the show's page, the episode.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = ProgramStart.StartApp::class)
class PlayVideoTest {
    private lateinit var controller: ActivityController<VideoPlayerActivity>

    @After
    fun stopStandIns() = ProgramStart.stop()

    @Test
    fun theEpisodePlaysPausesSeeksSkipsForwardReportsItsEventsToTheBackendAndYouboraAndBackClosesThePlayer() {
        val (activity, player) = open("Harbour Lights S1 E1")
        val media3 = player.binding.playerView.player!!
        waitFor { media3.isPlaying && media3.currentPosition > 1000 }
        assertEquals("http://127.0.0.1:8787/media/sample.mp4", media3.currentMediaItem!!.localConfiguration!!.uri.toString())

        tap(player, androidx.media3.ui.R.id.exo_play_pause)
        pass(200)
        val paused = media3.currentPosition
        pass(1000)
        assertEquals(paused, media3.currentPosition)
        tap(player, androidx.media3.ui.R.id.exo_play_pause)
        waitFor { media3.currentPosition > paused + 500 }

        // The time bar, dragged to a tenth of the 20 s clip; then skip forward adds 15 s.
        scrub(player.playerView, 0.1f)
        assertTrue("${media3.currentPosition}", media3.currentPosition in 1500L..3000L)
        val before = media3.currentPosition
        tap(player, R.id.skip_forward)
        assertTrue("${media3.currentPosition}", media3.currentPosition - before in 15000L..15300L)

        waitFor { backendEvents().containsAll(listOf("playing", "pause")) }
        // Youbora (the stand-in's log): the plug-in's options name the episode; its adapter reports the view to the clip's end.
        waitFor { youbora().any { it.startsWith("adapter stop") } }
        // Played to its end, the episode reports its completion ("stop") to the backend.
        waitFor { backendEvents().contains("stop") }
        val options = youbora().first { it.startsWith("options ") }
        assertTrue(options, "contentTitle=Harbour Lights S1 E1" in options && "contentId=harbour-lights-s1e1" in options)
        assertTrue(options, "accountCode=flash-dev" in options && "username=account-1001" in options)
        val events = youbora().map { it.split(" ") }.filter { it[0] == "adapter" && it[1] in listOf("start", "join", "pause", "resume", "stop") }
        assertEquals(listOf("start", "join", "pause", "resume", "stop"), events.map { it[1] })
        tap(player, R.id.player_back)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aRefusedPlayShowsTheErrorCardAndRetryPlays() {
        val (activity, player) = open("Harbour Lights S1 E2")
        waitFor { player.binding.errorView.isShown }
        val screen = ProgramStart.describe(activity)
        assertTrue(screen, screen.contains("Playback error") && screen.contains("Retry"))

        player.binding.retryButton.performClick()
        waitFor { player.binding.playerView.player!!.isPlaying }
        assertFalse(player.binding.errorView.isShown)
        // Closing the player (back, then the system destroys the finished screen) ends the Youbora view.
        tap(player, R.id.player_back)
        controller.pause().stop().destroy()
        val last = youbora().last()
        assertTrue(last, last.startsWith("adapter stop "))
    }

    /** From the start: home, the show's page through the hero's Episodes button, then a tap on the [episode]. */
    private fun open(episode: String): Pair<FragmentActivity, PlaybackFragment> {
        // The device has its decoders from the start (the app reads the codec list as it signs in).
        Device.addDecoders()
        val home = ProgramStart.home()
        ProgramStart.idle(10) { "Episodes" in ProgramStart.texts(home.window.decorView) }
        ProgramStart.tap(home, "Episodes")
        ProgramStart.idle(10) { episode in ProgramStart.texts(home.window.decorView) }
        ProgramStart.tap(home, episode)
        controller = ProgramStart.launch(VideoPlayerActivity::class.java, shadowOf(home.application).nextStartedActivity)
        val activity = controller.get()
        waitFor { activity.supportFragmentManager.fragments.filterIsInstance<MobilePlayerFragment>().firstOrNull()?.playbackFragment?.isResumed == true }
        return activity to activity.supportFragmentManager.fragments.filterIsInstance<MobilePlayerFragment>().first().playbackFragment!!
    }

    /** The names of the player events the backend stand-in received, in order. */
    private fun backendEvents() = ProgramStart.stub!!.playerEvents().map { (it as Map<*, *>)["eventName"] }

    /** What the Youbora stand-in logged: the plug-in's options and its adapter's events. */
    private fun youbora() = ShadowLog.getLogs().filter { it.tag == "YouboraStandIn" }.map { it.msg }

    /** Lets the clock run in 50 ms steps until [done] holds; fails after [seconds] of real time. */
    private fun waitFor(seconds: Int = 20, done: () -> Boolean) {
        val end = System.currentTimeMillis() + seconds * 1000L
        while (!done()) {
            assertTrue("still waiting after $seconds s", System.currentTimeMillis() < end)
            step()
        }
    }

    private fun pass(millis: Long) {
        val end = SystemClock.uptimeMillis() + millis
        while (SystemClock.uptimeMillis() < end) step()
    }

    private fun step() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        Thread.sleep(10)
    }

    /** Taps a control of the player; a first tap on the video shows the controls when they are hidden. */
    private fun tap(player: PlaybackFragment, id: Int) {
        val control = player.requireView().findViewById<View>(id)!!
        if (!control.isShown) player.binding.playerView.performClick()
        assertTrue(control.isShown)
        control.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Drags the time bar's scrubber to [fraction] of its width. */
    private fun scrub(bar: DefaultTimeBar, fraction: Float) {
        if (!bar.isShown) bar.rootView.findViewById<View>(R.id.player_view)!!.performClick()
        val y = bar.height / 2f
        val x = bar.width * fraction
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP)) {
            val time = SystemClock.uptimeMillis()
            bar.dispatchTouchEvent(MotionEvent.obtain(time, time, action, if (action == MotionEvent.ACTION_DOWN) bar.width / 2f else x, y, 0))
        }
        pass(500)
    }
}

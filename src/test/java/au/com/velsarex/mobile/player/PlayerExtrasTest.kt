package au.com.velsarex.mobile.player

import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.content3.ContentPanelModel.PlaybackType
import app.di5.AppComponentImpl
import app.navigation.VideoNavigationDestination
import app.playback.ui.PlaybackFragment
import app.player.control2.MobilePlayerFragment
import app.settings.ProfileFragment
import au.com.velsarex.mobile.App
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import start.Device
import start.ProgramStart
import java.time.Duration

/**
 * What the playing player shows around the video of a catalogue episode (Kitchen Rush S1 E1: an
 * intro from 1 to 6 s, credits ending at 14 s, a next episode counted down from 3 s; the
 * still-watching config asks after 8 s without a touch; rated PG; its seek thumbnails a BIF of ten
 * frames, one every 2 s). The clock runs about as fast as real time,
 * since the player's overlays tick in real seconds.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = ProgramStart.StartApp::class)
class PlayerExtrasTest {

    @After
    fun stopStandIns() = ProgramStart.stop()

    @Test
    fun aVodEpisodeWaitsBehindItsSponsorsStartCardThenPlays() {
        val (_, player) = open("kitchen-rush-s1e1")
        val media3 = player.binding.playerView.player!!
        val card = { ProgramStart.texts(player.binding21.cardComposeView) }
        waitFor { "Start card" in card() }
        val shown = SystemClock.uptimeMillis()
        // The sponsors config's banner stands for its minimum time (5 s); then the episode plays and the card goes.
        waitFor { media3.isPlaying }
        assertTrue(SystemClock.uptimeMillis() - shown >= 4500)
        waitFor(2) { card().isEmpty() }
    }

    @Test
    fun theSkipIntroButtonShowsInTheIntroAndSeeksPastIt() {
        val (_, player) = open("kitchen-rush-s1e1")
        val media3 = player.binding.playerView.player!!
        val skip = player.binding.exoSkipIntroLeft
        waitFor { skip.isShown }
        assertEquals("Skip intro", skip.text.toString())
        assertTrue("${media3.currentPosition}", media3.currentPosition < 6000)

        skip.performClick()
        pass(600)
        assertTrue("${media3.currentPosition}", media3.currentPosition >= 6000)
        assertFalse(skip.isShown)
        pass(1500)
        assertFalse(skip.isShown)
    }

    @Test
    fun nearTheEndAnIdleViewerIsAskedAndOnlyContinuePlaysOn() {
        val (activity, player) = open("kitchen-rush-s1e1")
        val media3 = player.binding.playerView.player!!
        val prompt = player.binding.stillWatchingView
        waitFor(40) { prompt.isShown }
        val screen = ProgramStart.describe(activity)
        assertTrue(screen, screen.contains("Are you still watching?") && screen.contains("Continue watching"))
        // Unanswered, the player stays stopped.
        val stopped = media3.currentPosition
        pass(1500)
        assertFalse(media3.playWhenReady)
        assertEquals(stopped, media3.currentPosition)

        prompt.binding.button.performClick()
        assertFalse(prompt.isShown)
        waitFor { media3.currentPosition > stopped }
    }

    @Test
    fun pausedForTheControllersTimeThePauseCardCoversTheVideoUntilATouch() {
        val (activity, player) = open("kitchen-rush-s1e1")
        val media3 = player.binding.playerView.player!!
        val card = player.binding21.prolongedPauseView
        waitFor(40) { media3.isPlaying }
        // While the controls still show from the start, the viewer pauses.
        pass(1000)
        val playPause = activity.findViewById<android.view.View>(androidx.media3.ui.R.id.exo_play_pause)!!
        playPause.performClick()
        assertFalse(media3.playWhenReady)
        // The controller config's 5 s paused with the controls shown, then the card with the episode's texts.
        pass(4000)
        assertFalse(card.isShown)
        waitFor(3) { card.isShown }
        assertTrue(ProgramStart.texts(card).toString(), "Kitchen Rush S1 E1" in ProgramStart.texts(card))
        // The controls stand over the card for the config's next 5 s; then the card stands alone.
        assertTrue(playPause.isShown)
        waitFor(6) { !playPause.isShown }
        assertTrue(card.isShown)
        // A touch ends the card; the player stays paused.
        touch(activity)
        waitFor(1) { !card.isShown }
        assertFalse(media3.playWhenReady)
    }

    @Test
    fun theRatingBadgeShowsAMomentAfterPlayStartsThenFades() {
        val (_, player) = open("kitchen-rush-s1e1")
        val badge = player.binding.classificationView
        assertEquals(0f, badge.alpha)
        waitFor { player.binding.playerView.player!!.isPlaying }
        // Shown from the config's 1 s after play starts, faded out 5 s later.
        pass(400)
        assertEquals(0f, badge.alpha)
        waitFor(5) { badge.alpha == 1f }
        assertEquals("PG", badge.binding.rating.text.toString())
        waitFor(10) { badge.alpha == 0f }
    }

    @Test
    @Config(qualifiers = "land")
    fun draggingTheTimeBarShowsTheFrameOfThatPosition() {
        val (_, player) = open("kitchen-rush-s1e1")
        val media3 = player.binding.playerView.player!!
        waitFor { media3.isPlaying && player.seekBarHelper.value.bifLoader.resource != null }
        player.binding.playerView.performClick()
        pass(300)
        val bar = player.playerView
        val at = { action: Int, x: Float -> bar.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x, bar.height / 2f, 0)) }
        at(MotionEvent.ACTION_DOWN, bar.width * 0.25f)
        at(MotionEvent.ACTION_MOVE, bar.width * 0.6f)
        pass(300)
        val popup = player.seekBarHelper.value.thumbPopup
        assertTrue(popup.isShowing)
        val frame = popup.contentView.requireViewById<ImageView>(au.com.velsarex.flash.R.id.thumb_view)
        // The BIF's frame (64x36), not the 1x1 stand-in a failed frame gets, with the time dragged to.
        assertEquals(64, (frame.drawable as BitmapDrawable).bitmap.width)
        val shown = popup.contentView.requireViewById<TextView>(au.com.velsarex.flash.R.id.thumb_position).text.toString()
        assertTrue(shown, shown.startsWith("00:1"))
        at(MotionEvent.ACTION_UP, bar.width * 0.6f)
        assertFalse(popup.isShowing)
    }

    @Test
    fun nearTheEndTheUpNextCardCountsDownAndThenPlaysTheNextEpisode() {
        val (activity, player) = open("kitchen-rush-s1e1")
        val media3 = player.binding.playerView.player!!
        val shown = mutableSetOf<String>()
        watchTheEnd(activity, media3) {
            shown += ProgramStart.texts(activity.window.decorView).filter { it.startsWith("Up next  in ") || it == "Kitchen Rush S1 E2" }
            ProgramStart.stub!!.received().any { it.startsWith("GET /api/v1/content/types/landing/names/next-clips?asset=kitchen-rush-s1e2") }
        }
        // The card counted down with the next episode's title; then that episode plays from its start.
        assertTrue("$shown", "Kitchen Rush S1 E2" in shown && shown.any { it.startsWith("Up next  in ") })
        waitFor { media3.isPlaying && media3.currentPosition in 500..5000 }
        assertFalse(player.binding.stillWatchingView.isShown)
    }

    @Test
    fun theUpNextCardsBackButtonLeavesThePlayer() {
        val (activity, player) = open("kitchen-rush-s1e1")
        val media3 = player.binding.playerView.player!!
        watchTheEnd(activity, media3) { player.bindingUpNextView.upNextBackButton.isShown }
        ProgramStart.tap(activity, au.com.velsarex.flash.R.id.up_next_back_btn)
        pass(1000)
        assertTrue(activity.isFinishing)
    }

    /** A viewer who touches the screen now and then (so is not asked if still watching) watches past 9 s of the clip and on until [done]. */
    private fun watchTheEnd(activity: FragmentActivity, media3: androidx.media3.common.Player, done: () -> Boolean) {
        var steps = 0
        val touching = { if (steps++ % 40 == 0) touch(activity) }
        waitFor(40) { touching(); media3.currentPosition > 9000 }
        waitFor(60) { touching(); done() }
    }

    @Test
    fun theKeyMomentsPanelShowsStartedMomentsUntilRevealAllShowsEveryOne() {
        val (activity, player) = open("kitchen-rush-s1e1")
        val button = player.bindingController2.enterMiveVan
        waitFor { button.visibility == android.view.View.VISIBLE }
        if (!button.isShown) player.binding.playerView.performClick()
        ProgramStart.tap(activity, "Key moments")
        // Slow reveal (the default): only the moments whose start has been played (PREP from 2 s).
        val panel = { ProgramStart.texts(player.binding.miveVanView) }
        waitFor(40) { "PREP" in panel() }
        assertTrue(panel().toString(), "Slow reveal" in panel() && "TASTE" !in panel())
        ProgramStart.tap(activity, "Reveal all")
        waitFor(3) { panel().containsAll(listOf("PREP", "COOK", "TASTE")) }
    }

    @Test
    fun theAdBreakStandsOnTheTimeBarAndPlayingThroughItIsTheAdState() {
        // The Long Road: the ad server's one break of two 2 s ads from 4 s.
        val (_, player) = open("the-long-road")
        val markers = androidx.media3.ui.DefaultTimeBar::class.java.getDeclaredField("adGroupTimesMs").apply { isAccessible = true }
        waitFor { (markers.get(player.playerView) as LongArray?)?.firstOrNull() == 4000L }
        val state = { player.playbackVm.playbackUiState }
        waitFor { state().playerControlsState == app.playback.state.PlayerControlsState.ADS }
        assertEquals(2, state().adUiState.numberOfAdsToShow)
        waitFor { state().playerControlsState != app.playback.state.PlayerControlsState.ADS }
        assertEquals(0, state().adUiState.numberOfAdsToShow)
    }

    /** Signs in from the start, then opens the player as the app's navigator does for the episode. */
    private fun open(episode: String): Pair<FragmentActivity, PlaybackFragment> {
        // The device has its decoders from the start (the app reads the codec list as it signs in).
        Device.addDecoders()
        ProgramStart.account = "alex@example.com" to "harbour-lights"
        ProgramStart.reach(30) { it is FragmentActivity && it.supportFragmentManager.fragments.any { f -> f is ProfileFragment && f.isResumed } }
        val app = RuntimeEnvironment.getApplication() as App
        (app.getConfig() as AppComponentImpl).contentCallbacksProvider.get().onContentLoaded(
            // No next address of its own: the player asks the metadata's (as for a tile without a next link).
            VideoNavigationDestination(episode, episode, "", "", "", true, null, PlaybackType.VOD, false, 0, -1)
        )
        val activity = ProgramStart.launch(VideoPlayerActivity::class.java, shadowOf(app).nextStartedActivity).get()
        waitFor { activity.supportFragmentManager.fragments.filterIsInstance<MobilePlayerFragment>().firstOrNull()?.playbackFragment?.isResumed == true }
        return activity to activity.supportFragmentManager.fragments.filterIsInstance<MobilePlayerFragment>().first().playbackFragment!!
    }

    /** Lets the clock run until [done] holds; fails after [seconds] on the looper's clock (no less in real time). */
    private fun waitFor(seconds: Int = 20, done: () -> Boolean) {
        val end = SystemClock.uptimeMillis() + seconds * 1000L
        while (!done()) {
            assertTrue("still waiting after $seconds s", SystemClock.uptimeMillis() < end)
            step()
        }
    }

    /** A touch on the screen, as the player activity hears it. */
    private fun touch(activity: FragmentActivity) {
        val time = SystemClock.uptimeMillis()
        activity.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 100f, 100f, 0))
        activity.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, 100f, 100f, 0))
    }

    private fun pass(millis: Long) {
        val end = SystemClock.uptimeMillis() + millis
        while (SystemClock.uptimeMillis() < end) step()
    }

    private fun step() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25))
        Thread.sleep(25)
    }
}

package au.com.velsarex.mobile.player

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.media3.common.C
import androidx.media3.common.Player
import androidx.recyclerview.widget.RecyclerView
import app.browse.model.Language
import app.di5.AppComponentImpl
import app.playback.ui.PlaybackFragment
import app.player.control2.MobilePlayerFragment
import au.com.velsarex.flash.R
import au.com.velsarex.mobile.App
import au.com.velsarex.player.mobile.widget.StmDoubleCheckButtonMobile
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import start.Device
import start.ProgramStart
import java.time.Duration

/**
 * The playing player's trays, signed in from the program's start: the settings tray's quality and
 * captions and audio, and the speed button. The stand-in serves The Long Road as DASH with a 720p and
 * a 360p rendition, English (AAC) and French (AC-3) audio and English subtitles.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = ProgramStart.StartApp::class)
class PlayerTraysTest {

    @After
    fun stopStandIns() = ProgramStart.stop()

    @Test
    fun theSettingsTrayChoosesQualityCaptionsAndAudioShowsDiagnosticsAndTheSpeedButtonCyclesSpeeds() {
        val (activity, player) = open("The Long Road")
        val media3 = player.binding.playerView.player!!
        waitFor { media3.isPlaying }

        tap(player, R.id.player_settings)
        waitFor { shown(activity).containsAll(listOf("Quality options", "Closed captions", "Diagnostics", "HD", "SD")) }
        // The player starts at the settings' quality (HD: up to 1080 lines); SD caps it at 540.
        assertEquals(1080, media3.trackSelectionParameters.maxVideoHeight)
        ProgramStart.tap(activity, "SD")
        waitFor { media3.trackSelectionParameters.maxVideoHeight == 540 && option(activity, "SD")?.checked == true }
        assertFalse(option(activity, "HD")!!.checked)

        // Audio lists the stream's codecs: English in AAC (standard) and French in Dolby Digital.
        waitFor { shown(activity).containsAll(listOf("Standard", "Dolby Digital")) }
        assertEquals("en", playing(media3, C.TRACK_TYPE_AUDIO)?.language)
        ProgramStart.tap(activity, "Dolby Digital")
        waitFor { playing(media3, C.TRACK_TYPE_AUDIO)?.language == "fr" && option(activity, "Dolby Digital")?.checked == true }

        ProgramStart.tap(activity, "Closed captions")
        waitFor { shown(activity).containsAll(listOf("English", "Off")) }
        assertTrue(C.TRACK_TYPE_TEXT in media3.trackSelectionParameters.disabledTrackTypes)
        ProgramStart.tap(activity, "English")
        waitFor { C.TRACK_TYPE_TEXT !in media3.trackSelectionParameters.disabledTrackTypes }
        assertEquals(listOf("en"), media3.trackSelectionParameters.preferredTextLanguages)
        waitFor { option(activity, "English")?.checked == true && option(activity, "Off")?.checked == false }
        assertEquals(Language.ENGLISH, (App.appComponent as AppComponentImpl).playerSettingsProvider.get().closedCaptionsSettings)

        // Diagnostics tell what plays: the video, its rendition, the audio codec and the subtitles.
        ProgramStart.tap(activity, "Diagnostics")
        waitFor {
            shown(activity).let { it.containsAll(listOf("the-long-road", "English")) && it.any { text -> text.startsWith("AC3") } }
        }
        // The player has switched to the SD rendition, as diagnostics tell.
        waitFor { playing(media3, C.TRACK_TYPE_VIDEO)?.height == 360 && "640x360 (5kbps) video/avc" in shown(activity) }

        // The speed button goes x1 -> x0.25 -> x2.
        tap(player, R.id.player_speed)
        assertEquals(0.25f, media3.playbackParameters.speed)
        tap(player, R.id.player_speed)
        assertEquals(2f, media3.playbackParameters.speed)
    }

    @Test
    fun theRelatedTrayListsTheStandInsRelatedVideosAndTappingOnePlays() {
        val (activity, player) = open("The Long Road")
        val media3 = player.binding.playerView.player!!
        waitFor { media3.isPlaying }

        // The stand-in relates the catalogue's other dramas.
        tap(player, R.id.player_related)
        waitFor { shown(activity).containsAll(listOf("More Like This", "Harbour Lights", "Harbour Lights S1 E1")) }
        ProgramStart.tap(activity, "Harbour Lights S1 E1")
        // The episode plays (the sample clip; the film is DASH), and the player asks the stand-in what relates to it.
        waitFor { media3.isPlaying && media3.currentMediaItem!!.localConfiguration!!.uri.toString().endsWith("/media/sample.mp4") }
        waitFor { ProgramStart.stub!!.received().contains("GET /api/v1/content/types/landing/names/related?asset=harbour-lights-s1e1") }
    }

    @Test
    @Config(qualifiers = "land")
    fun multiViewPlaysRelatedVideosBesideTheFirstEachWithItsOwnPlayRequestInTwoUpThenThreeUpAndExitReturnsToOne() {
        val (activity, player) = open("The Long Road")
        waitFor { player.binding.playerView.player!!.isPlaying }
        val plays = { ProgramStart.stub!!.received().count { it == "POST /play/api/v1/play" } }
        val before = plays()
        val players = { player.parentFragment!!.childFragmentManager.fragments.filterIsInstance<PlaybackFragment>() }

        // The stand-in's Remote Config lets multi-view play up to three videos; the first layout is two-up.
        tap(player, R.id.player_related)
        waitFor { shown(activity).containsAll(listOf("Harbour Lights S1 E1", "Multi-view")) }
        ProgramStart.tap(activity, "Multi-view")
        waitFor { shown(activity).containsAll(listOf("Choose a video to add to multi-view", "Harbour Lights S1 E1")) }
        ProgramStart.tap(activity, "Harbour Lights S1 E1")
        waitFor { players().size == 2 && players()[1].binding.playerView.player?.isPlaying == true }
        assertEquals(player, players()[0])
        assertTrue(players()[1].binding.playerView.player!!.currentMediaItem!!.localConfiguration!!.uri.toString().endsWith("/media/sample.mp4"))
        assertEquals(before + 1, plays())
        // Only the selected (first) player plays its sound.
        assertEquals(listOf(1f, 0f), players().map { it.binding.playerView.player!!.volume })

        // With the tray closed, a touch on the second player selects it (its sound plays) and shows the layout
        // selector (landscape only); three-up, chosen there, applies as the tray closes after a third video joins.
        ProgramStart.tap(activity, R.id.tray_handle)
        touch(activity, players()[1].requireView())
        waitFor { activity.requireViewById<View>(R.id.multi_selected_layout).run { isShown && width > 0 } }
        ProgramStart.tap(activity, R.id.multi_selected_layout)
        val layouts = activity.requireViewById<RecyclerView>(R.id.split_view_selector_recyclerview)
        waitFor { layouts.isShown && layouts.childCount > 0 }
        (0 until layouts.childCount).map(layouts::getChildAt)
            .single { it.requireViewById<ImageView>(R.id.image).drawable?.let(::shadowOf)?.createdFromResId == R.drawable.ic_split_view_3up }.performClick()
        tap(player, R.id.player_related)
        ProgramStart.tap(activity, "Harbour Lights S1 E2")
        ProgramStart.tap(activity, R.id.tray_handle)
        waitFor { players().size == 3 && players()[2].binding.errorView.isShown }
        // The stand-in refuses the episode's first play; the third player's retry plays it.
        players()[2].binding.retryButton.performClick()
        waitFor { players()[2].binding.playerView.player?.isPlaying == true }
        assertEquals(before + 3, plays())
        assertEquals(player, players()[0])
        assertEquals(listOf(true, true, true), players().map { it.binding.playerView.player!!.playWhenReady })
        assertEquals(listOf(0f, 1f, 0f), players().map { it.binding.playerView.player!!.volume })

        tap(player, R.id.player_related)
        ProgramStart.tap(activity, "Exit multi-view")
        waitFor { players() == listOf(player) }
    }

    /** Signs in from the program's start and plays the home screen's featured film (its hero's Play button). */
    private fun open(title: String): Pair<FragmentActivity, PlaybackFragment> {
        // The device has its decoders from the start (the app reads the codec list as it signs in).
        Device.addDecoders()
        val home = ProgramStart.home()
        ProgramStart.idle(10) { ProgramStart.texts(home.window.decorView).containsAll(listOf(title, "Play")) }
        ProgramStart.tap(home, "Play")
        val activity = ProgramStart.launch(VideoPlayerActivity::class.java, shadowOf(home.application).nextStartedActivity).get()
        val screen = { activity.supportFragmentManager.fragments.filterIsInstance<MobilePlayerFragment>().firstOrNull() }
        waitFor { screen()?.playbackFragment?.isResumed == true }
        return activity to screen()!!.playbackFragment!!
    }

    private fun shown(activity: FragmentActivity) = ProgramStart.texts(activity.window.decorView)

    /** The format the player plays of the given track type. */
    private fun playing(player: Player, type: Int) =
        player.currentTracks.groups.firstOrNull { it.type == type && it.isSelected }?.let { group -> group.getTrackFormat((0 until group.length).first(group::isTrackSelected)) }

    /** The tray's option button that shows [text]; null while the tray rebuilds its list. */
    private fun option(activity: FragmentActivity, text: String): StmDoubleCheckButtonMobile? {
        fun find(view: View): TextView? = when {
            view is TextView && view.isShown && view.text.toString() == text -> view
            view is android.view.ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
            else -> null
        }
        var view: View = find(activity.window.decorView) ?: return null
        while (view !is StmDoubleCheckButtonMobile) view = view.parent as View
        return view
    }

    /** Lets the clock run in 10 ms steps, keeping to real time as the player's threads do, until [done] holds; fails after [seconds] of real time. */
    private fun waitFor(seconds: Int = 20, done: () -> Boolean) {
        val end = System.currentTimeMillis() + seconds * 1000L
        while (!done()) {
            assertTrue("still waiting after $seconds s", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            Thread.sleep(10)
        }
    }

    /** A touch (down, then up) on [view], left of its middle (clear of the play button there), as the screen hands it to the activity. */
    private fun touch(activity: FragmentActivity, view: View) {
        val at = IntArray(2).also(view::getLocationInWindow)
        val time = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            activity.dispatchTouchEvent(MotionEvent.obtain(time, time, action, at[0] + view.width / 4f, at[1] + view.height / 2f, 0))
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Taps a control of the player; a first tap on the video shows the controls when they are hidden. */
    private fun tap(player: PlaybackFragment, id: Int) {
        val control = player.requireView().findViewById<View>(id)!!
        if (!control.isShown) player.binding.playerView.performClick()
        assertTrue(control.isShown)
        player.requireActivity().onUserInteraction()
        control.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }
}

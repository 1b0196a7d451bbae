package au.com.velsarex.mobile.player

import app.player.control2.MobilePlayerFragment
import au.com.velsarex.flash.R
import android.app.Activity
import org.junit.After
import org.junit.AfterClass
import org.junit.Before
import org.junit.BeforeClass
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import start.Device
import start.ProgramStart

/** The rate-us rule: a paying account's watch session, long enough by the metadata's rule, earns the prompt on the home screen; yes and rate now lead to the store, no and give feedback to the help centre. */
@RunWith(RobolectricTestRunner::class)
@Config(application = ProgramStart.StartApp::class)
class RateUsTest {

    /** The device has its decoders from the start (the app reads the codec list as it signs in). */
    @Before
    fun addDecoders() = Device.addDecoders()

    @After
    fun stopStandIns() = ProgramStart.stop()

    companion object {
        /** The rate-us rule (on, no minimum watch time) is the stand-in's from the start: the app fetches the metadata as it starts. */
        @JvmStatic
        @BeforeClass
        fun rateUsRule() {
            ProgramStart.backend = { it.rateUs(true, 0) }
        }

        @JvmStatic
        @AfterClass
        fun noRateUsRule() {
            ProgramStart.backend = {}
        }
    }

    @Test
    fun aWatchSessionByThePayingAccountLeadsToTheRateUsPrompt() {
        val home = ProgramStart.home()
        watch(home)
        val prompt = ProgramStart.texts(ShadowDialog.getLatestDialog()!!.window!!.decorView)
        assertTrue(prompt.toString(), prompt.containsAll(listOf("Enjoying the app?", "Yes", "No")))

        // "Yes", then "Rate now": the app hands the store its page.
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        ProgramStart.idle(1)
        val rate = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(ProgramStart.texts(rate.window!!.decorView).contains("Rate now"))
        rate.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        ProgramStart.idle(1)
        assertEquals("market://details?id=au.com.velsarex.flash", shadowOf(home.application).nextStartedActivity?.dataString)
    }

    @Test
    fun noLeadsToFeedbackAndThePromptDoesNotComeBack() {
        val home = ProgramStart.home()
        watch(home)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        ProgramStart.idle(1)
        val feedback = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(ProgramStart.texts(feedback.window!!.decorView).contains("Help us improve"))
        feedback.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        ProgramStart.idle(5) { shadowOf(home.application).peekNextStartedActivity() != null }
        val help = shadowOf(home.application).nextStartedActivity
        assertEquals(null, help.component)
        assertTrue(help.dataString, help.dataString!!.startsWith("http://127.0.0.1:8787/help/"))

        // Another session, then the next start: the kept choice holds the prompt back.
        watch(home)
        ProgramStart.home()
        assertFalse(ProgramStart.idle(5) { ShadowDialog.getLatestDialog()?.let { it.isShowing && "No" in ProgramStart.texts(it.window!!.decorView) } == true })
    }

    /** From home, the user watches an episode a few seconds and goes back; the home screen shows again. */
    private fun watch(home: Activity) {
        ProgramStart.idle(10) { "Episodes" in ProgramStart.texts(home.window.decorView) }
        ProgramStart.tap(home, "Episodes")
        ProgramStart.idle(10) { "Harbour Lights S1 E1" in ProgramStart.texts(home.window.decorView) }
        ProgramStart.tap(home, "Harbour Lights S1 E1")
        val player = Robolectric.buildActivity(VideoPlayerActivity::class.java, shadowOf(home.application).nextStartedActivity).setup()
        val video = { player.get().supportFragmentManager.fragments.filterIsInstance<MobilePlayerFragment>().firstOrNull()?.playbackFragment?.binding?.playerView }
        val media3 = { video()?.player }
        assertTrue(ProgramStart.idle(40) { media3()?.let { it.isPlaying && it.currentPosition > 2000 } == true })
        // The controls hidden, a tap on the video shows them.
        if (player.get().findViewById<android.view.View>(R.id.player_back)?.isShown != true) video()!!.performClick()
        ProgramStart.tap(player.get(), R.id.player_back)
        player.pause().stop().destroy()
        ProgramStart.idle(5) { ShadowDialog.getLatestDialog()?.isShowing == true }
    }
}

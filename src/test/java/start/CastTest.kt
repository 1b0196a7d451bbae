package start

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.mediarouter.app.MediaRouteButton
import app.evsania.CastExpandedView
import app.player.control2.MobilePlayerFragment
import com.google.android.gms.cast.framework.CastContext
import app.content3.ContentPanelModel.PlaybackType
import app.di5.AppComponentImpl
import app.navigation.VideoNavigationDestination
import au.com.velsarex.flash.R
import au.com.velsarex.mobile.App
import au.com.velsarex.mobile.player.VideoPlayerActivity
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
import org.robolectric.shadows.ShadowDialog
import stubs.cast.CastDeviceStub

/** Casting, signed in from the program's start, with the stand-in cast device in reach. */
@RunWith(RobolectricTestRunner::class)
@Config(
    application = ProgramStart.StartApp::class,
    shadows = [CastDeviceStub.PlayServices::class, CastDeviceStub.SharedContext::class, CastDeviceStub.Sessions::class]
)
class CastTest {

    @After
    fun stopStandIns() {
        // The media router and the shared cast context outlive a test in the same sandbox.
        CastDeviceStub.SharedContext.reset()
        ProgramStart.stop()
    }

    @Test
    fun theChosenDevicePlaysTheEpisodeTheUserWatches() {
        val (home, player) = castEpisode()
        val load = tv.loads().single()
        assertEquals("harbour-lights-s1e1", load.getJSONObject("media").getString("contentId"))
        assertEquals("harbour-lights-s1e1", load.getJSONObject("customData").getString("assetId"))
        assertEquals("profile-alex", load.getJSONObject("customData").getString("profileId"))
        assertEquals("Harbour Lights S1 E1", load.getJSONObject("media").getJSONObject("metadata").getString("title"))

        // The player shows the in-session controller while the phone's player waits; when the
        // session ends (the cast dialog's "Stop casting" ends it so), the phone plays on from the device's position.
        assertTrue(all(player.window.decorView).any { it is CastExpandedView && it.isShown })
        val phone = player.supportFragmentManager.fragments.filterIsInstance<MobilePlayerFragment>().single()
            .playbackFragment!!.binding.playerView.player!!
        assertFalse(phone.isPlaying)
        ProgramStart.idle(10) { tv.position() > 4 }
        CastContext.getSharedInstance(player).sessionManager.endCurrentSession(true)
        assertTrue(ProgramStart.idle(10) { phone.isPlaying })
        assertTrue("${phone.currentPosition}", phone.currentPosition >= 3000)

        // Chosen again from the home screen, the device goes on; the mini controller shows its title, and its play/pause pauses it.
        player.onBackPressedDispatcher.onBackPressed()
        choose(home)
        ProgramStart.idle(5) { home.findViewById<View>(R.id.cast_control_play_pause_btn)?.isShown == true }
        assertEquals("Casting · Harbour Lights S1 E1", home.findViewById<TextView>(R.id.cast_control_title)?.text.toString())
        ProgramStart.tap(home, R.id.cast_control_play_pause_btn)
        assertTrue(ProgramStart.idle(5) { tv.playerState() == "PAUSED" })

        // Tapping the mini controller opens the player on the video the device plays.
        ProgramStart.tap(home, R.id.cast_control_top_layout)
        ProgramStart.idle(1)
        val expanded = shadowOf(home.application).nextStartedActivity
        assertEquals(VideoPlayerActivity::class.java.name, expanded.component!!.className)
        assertEquals("harbour-lights-s1e1", expanded.getParcelableExtra<VideoNavigationDestination>("extra_destination")!!.assetId)
    }

    private lateinit var tv: CastDeviceStub

    /** From the start, chooses the stand-in device with the cast button, then watches an episode: the home screen and the player. */
    private fun castEpisode(): Pair<Activity, FragmentActivity> {
        tv = CastDeviceStub.switchOn()
        Device.addDecoders()
        val home = ProgramStart.home()

        choose(home)

        // Watching an episode now plays it on the device (the player opens as the app's navigator opens it).
        val app = RuntimeEnvironment.getApplication() as App
        (app.getConfig() as AppComponentImpl).contentCallbacksProvider.get().onContentLoaded(
            VideoNavigationDestination("harbour-lights-s1e1", "harbour-lights-s1e1", "", "", null, true, null, PlaybackType.VOD, false, 0, -1)
        )
        val player = ProgramStart.launch(VideoPlayerActivity::class.java, shadowOf(app).nextStartedActivity).get()
        assertTrue(ProgramStart.idle(30) { tv.loads().isNotEmpty() && tv.playerState() == "PLAYING" })
        return home to player
    }

    /** The cast button shows on the home screen; the user chooses the device in its list. */
    private fun choose(home: Activity) {
        val received = tv.received.size
        ProgramStart.idle(10) { all(home.window.decorView).any { it is MediaRouteButton && it.isShown } }
        val button = all(home.window.decorView).filterIsInstance<MediaRouteButton>().single()
        assertTrue(button.isShown)
        button.performClick()
        val chooser = { ShadowDialog.getLatestDialog()?.window?.decorView?.let { all(it) }.orEmpty() }
        ProgramStart.idle(5) { chooser().any { it is TextView && it.text.toString() == CastDeviceStub.NAME && it.isShown } }
        var item = chooser().first { it is TextView && it.text.toString() == CastDeviceStub.NAME }
        while (item.parent !is AdapterView<*>) item = item.parent as View
        (item.parent as AdapterView<*>).let { it.performItemClick(item, it.getPositionForView(item), 0) }
        ProgramStart.idle(5) { tv.received.size > received }
    }

    private fun all(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { all(group.getChildAt(it)) } } ?: emptyList())
}

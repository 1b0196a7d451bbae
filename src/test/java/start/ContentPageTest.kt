package start

import android.app.Activity
import androidx.recyclerview.widget.RecyclerView
import au.com.velsarex.flash.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog

/** From the home screen: a show's, a category's and a channel's page, and the watchlist. */
@RunWith(RobolectricTestRunner::class)
@Config(application = ProgramStart.StartApp::class, qualifiers = "w411dp-h891dp-xxhdpi")
class ContentPageTest {

    @After
    fun stopStandIns() = ProgramStart.stop()

    /** Waits until the screen shows [texts]; returns the screen. */
    private fun screen(activity: Activity, vararg texts: String): String {
        ProgramStart.idle(10) { ProgramStart.describe(activity).let { s -> texts.all { s.contains(it) } } }
        return ProgramStart.describe(activity)
    }

    @Test
    fun tilesOpenTheirPagesAndAnEpisodeStartsThePlayer() {
        val home = ProgramStart.home()
        screen(home, "Episodes")
        // The hero's button on a show opens its page: title, description, a season's episodes.
        ProgramStart.tap(home, "Episodes")
        var screen = screen(home, "Season 1", "Harbour Lights S1 E2")
        assertTrue(screen, screen.contains("Fragment: app.ui.page.ContentDetailFragment"))
        assertTrue(screen, screen.contains("A coastal town keeps its secrets until the lighthouse goes dark."))
        assertTrue(screen, screen.contains("The lighthouse keeper vanishes on a stormy night."))
        // The page is tracked to Adobe (the stand-in's log) with its screen data.
        assertTrue(ShadowLog.getLogs().any { it.tag == "AdobeStandIn" && it.msg.startsWith("trackState flash:harbour-lights {") && "pageTitle=Harbour Lights" in it.msg })
        ProgramStart.tap(home, "Harbour Lights S1 E1")
        val player = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals("au.com.velsarex.mobile.player.VideoPlayerActivity", player?.component?.className)

        // A category tile and a channel tile open their pages; the channel's leads with its schedule.
        home.onBackPressed()
        ProgramStart.tap(home, "Categories")
        screen(home, "app.ui.categorydetail.SharedViewModelFragment")
        ProgramStart.tiles(home, "Categories")[2].performClick()
        screen = screen(home, "app.ui.categorydetail.CategoryDetailFragment", "Documentary")
        assertEquals(listOf("Ridge Runners", "Velsarex News Live"), ProgramStart.tiles(home, "Documentary").map(ProgramStart::label))
        home.onBackPressed()
        ProgramStart.tap(home, "Channels")
        screen(home, "app.channeldetail.ChannelDetailActivity")
        ProgramStart.tiles(home, "Channels")[0].performClick()
        screen = screen(home, "app.channeldetail.ChannelDetailFragment", "On now", "Coming up")
        assertTrue(screen, screen.contains("Kitchen Rush S1 E1"))

        // A show page the stand-in doesn't have: the page's error state.
        home.onBackPressed()
        ProgramStart.stub!!.failPage("show", 404)
        ProgramStart.tap(home, "Home")
        screen(home, "Episodes")
        ProgramStart.tap(home, "Episodes")
        screen = screen(home, "This content is unavailable right now.")
        assertTrue(screen, screen.contains("Fragment: app.ui.page.ContentDetailFragment") && !screen.contains("Season 1"))
    }

    @Test
    fun theWatchlistButtonAddsAShowToTheWatchListsPageAndRemovesIt() {
        // Sam, the account's second profile, after onboarding: the pages answer for the chosen profile, not the catalogue's first.
        ProgramStart.account = "alex@example.com" to "harbour-lights"
        val home = ProgramStart.reach(40) { ProgramStart.texts(it.window.decorView).contains("Sam") }
        ProgramStart.tap(home, "Sam")
        screen(home, "Get started")
        ProgramStart.tap(home, "Get started")
        screen(home, "Pick your channels")
        val channels = home.findViewById<RecyclerView>(R.id.channels_recyclerview)!!
        ProgramStart.idle(10) { channels.childCount > 0 }
        channels.getChildAt(0).performClick()
        ProgramStart.tap(home, "Next")
        screen(home, "Pick your categories")
        ProgramStart.tap(home, "Select all")
        ProgramStart.tap(home, "Next")
        screen(home, "Your picks")
        ProgramStart.tap(home, "Done")
        screen(home, "Episodes")
        ProgramStart.tap(home, "Episodes")
        screen(home, "Season 1")
        ProgramStart.tap(home, R.id.watchlist_button)
        ProgramStart.idle(2)
        assertEquals(listOf("harbour-lights"), ProgramStart.stub!!.watchlist("profile-sam"))

        home.onBackPressed()
        ProgramStart.tap(home, "Watchlists")
        screen(home, "app.ui.playback.PlaybackFragment")
        ProgramStart.idle(2)
        assertEquals(listOf("Harbour Lights"), ProgramStart.tiles(home, "My List").map(ProgramStart::label))

        // The show's page from the watch list: its button now takes the show off the list.
        ProgramStart.tiles(home, "My List")[0].performClick()
        screen(home, "Season 1")
        ProgramStart.tap(home, R.id.watchlist_button)
        ProgramStart.idle(2)
        assertEquals(listOf<String>(), ProgramStart.stub!!.watchlist("profile-sam"))
        // Back on My List, which no longer lists it.
        home.onBackPressed()
        assertTrue(ProgramStart.describe(home), ProgramStart.idle(5) {
            ProgramStart.texts(home.window.decorView).let { "My List" in it && "Harbour Lights" !in it }
        })
    }
}

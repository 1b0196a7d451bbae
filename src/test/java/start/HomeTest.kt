package start

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog

/** The home screen from the program's start: the dock's landing pages, a genre tile, a failing page. */
@RunWith(RobolectricTestRunner::class)
@Config(application = ProgramStart.StartApp::class, qualifiers = "w411dp-h891dp-xxhdpi")
class HomeTest {

    @After
    fun stopStandIns() = ProgramStart.stop()

    /** Waits until the screen shows [texts]; returns the screen. */
    private fun screen(activity: android.app.Activity, vararg texts: String): String {
        ProgramStart.idle(10) { ProgramStart.describe(activity).let { s -> texts.all { s.contains(it) } } }
        return ProgramStart.describe(activity)
    }

    @Test
    fun eachDockItemOpensItsPageAndAGenreTileItsGenrePage() {
        val home = ProgramStart.home()
        // The stand-in's home page: its hero, a standard carousel and the shows' genre menu.
        val screen = screen(home, "Harbour Lights", "New Episodes", "Shows by genre")
        assertTrue(screen, screen.contains("The Long Road") && screen.contains("Fragment: fragments.ViewModelFragment"))

        ProgramStart.tap(home, "Channels")
        screen(home, "app.channeldetail.ChannelDetailActivity")
        assertEquals(2, ProgramStart.tiles(home, "Channels").size)
        ProgramStart.tap(home, "Categories")
        screen(home, "app.ui.categorydetail.SharedViewModelFragment")
        assertEquals(3, ProgramStart.tiles(home, "Categories").size)
        ProgramStart.tap(home, "Watchlists")
        screen(home, "app.ui.playback.PlaybackFragment")
        assertEquals(listOf("The Long Road"), ProgramStart.tiles(home, "My List").map(ProgramStart::label))

        // The second genre, Lifestyle: its page lists the catalogue's lifestyle show.
        ProgramStart.tap(home, "Home")
        screen(home, "Shows by genre")
        ProgramStart.tiles(home, "Shows by genre")[1].performClick()
        screen(home, "app.genre.EpisodeGenreFragment")
        assertEquals(listOf("Kitchen Rush"), ProgramStart.tiles(home, "Lifestyle").map(ProgramStart::label))
    }

    /** Home's and search's screens reach Adobe (the stand-in's log), and the visitor sync carries the account's ids. */
    @Test
    fun homeAndSearchAreTrackedAndTheVisitorSyncCarriesTheAccountsIds() {
        fun adobe() = ShadowLog.getLogs().filter { it.tag == "AdobeStandIn" }.map { it.msg }
        val home = ProgramStart.home()
        screen(home, "New Episodes")
        ProgramStart.tap(home, "Search")
        assertTrue(ProgramStart.idle(2) { adobe().any { it.startsWith("trackState flash:search ") } })
        val tracked = adobe()
        assertTrue(tracked.toString(), tracked.any { it.startsWith("trackState flash:home ") && "pageTitle=Home" in it })
        // The search icon's click: its definition's fields filled from the app's values (the screen it was tapped on).
        assertTrue(tracked.toString(), tracked.any { it.startsWith("trackAction searchClick ") && "searchScreen=flash:home" in it && "searchSource=search-icon" in it })
        assertTrue(tracked.toString(), "syncIdentifiers {auth0ID=account-1001, profileID=profile-alex} AUTHENTICATED" in tracked)
        // The screens' lifecycle reaches Adobe: a shown screen starts a lifecycle session.
        assertTrue(tracked.toString(), "lifecycleStart null" in tracked)
        assertTrue(tracked.toString(), tracked.none { "\${" in it })
    }

    @Test
    fun aFailingHomePageShowsItsErrorAndRetryLoadsIt() {
        ProgramStart.stub!!.failPage("home", 503)
        val home = ProgramStart.home()
        var screen = screen(home, "Retry")
        assertTrue(screen, screen.contains("This content is unavailable right now."))
        assertTrue(screen, !screen.contains("New Episodes"))

        ProgramStart.stub!!.failPage("home", 0)
        ProgramStart.tap(home, "Retry")
        screen = screen(home, "New Episodes")
        assertTrue(screen, screen.contains("Harbour Lights") && !screen.contains("Retry"))
    }
}

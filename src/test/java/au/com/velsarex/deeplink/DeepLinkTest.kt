/*
 * Checks how each kind of link is routed by running DeepLinkActivity under Robolectric and
 * catching the intent it starts. `open` clears the queue of started activities, builds
 * DeepLinkActivity with a VIEW intent for the link, and returns the next intent it started. Most
 * tests then hand that intent to an already-running home screen through `callActivityOnNewIntent`,
 * or start MainActivity with it, and poll `ProgramStart.describe` until the expected page appears.
 * `ProgramStart.stop` runs after each test, so every test begins from a fresh
 * `ProgramStart.home()`.
 */
package au.com.velsarex.deeplink

import android.content.Intent
import android.net.Uri
import android.widget.EditText
import au.com.velsarex.flash.R
import androidx.test.platform.app.InstrumentationRegistry
import app.ui.page.ContentDetailFragment
import au.com.velsarex.mobile.MainActivity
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

/** Links the system hands to DeepLinkActivity while the app runs. */
@RunWith(RobolectricTestRunner::class)
@Config(application = ProgramStart.StartApp::class)
class DeepLinkTest {

    @After
    fun stopStandIns() = ProgramStart.stop()

    @Test
    fun aShowLinkOpensItsContentPage() {
        val home = ProgramStart.home()
        val main = open("https://flash.velsarex.com.au/shows/show-harbour-lights!harbour-lights")
        // The intent names MainActivity explicitly, so it does not go through the system's
        // chooser.
        assertEquals("au.com.velsarex.mobile.MainActivity", main.component?.className)
        // The system's part: the single-top main screen gets the intent DeepLinkActivity started.
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(home, main)
        // Waits, with a limit of 10, until the episode title appears, so the assertions below read
        // a screen that has finished loading.
        ProgramStart.idle(10) { ProgramStart.describe(home).contains("Harbour Lights S1 E1") }
        val screen = ProgramStart.describe(home)
        assertTrue(screen, screen.contains("Fragment: app.ui.page.ContentDetailFragment"))
        assertTrue(screen, screen.contains("Season 1\n  Harbour Lights S1 E1"))
    }

    @Test
    fun aLinkThatStartsTheMainScreenShowsItsPageOverHome() {
        ProgramStart.home()
        val main = Robolectric.buildActivity(MainActivity::class.java, open("https://flash.velsarex.com.au/shows/show-harbour-lights!harbour-lights")).setup().get()
        // Both parts must hold: MainFragment shows that home is still there underneath, and the
        // season listing shows the content page opened on top of it.
        val shown = { ProgramStart.describe(main).let { "Fragment: au.com.velsarex.mobile.MainFragment" in it && "Season 1\n  Harbour Lights S1 E1" in it } }
        assertTrue(ProgramStart.describe(main), ProgramStart.idle(10, shown))
        // The content page is added after home, so it is the last fragment in the manager's list.
        assertTrue(ProgramStart.describe(main), main.supportFragmentManager.fragments.last() is ContentDetailFragment)
    }

    @Test
    fun aCollectionLinkWithNoIdLeavesHomeShown() {
        val home = ProgramStart.home()
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(home, open("https://flash.velsarex.com.au/collection/summer-picks"))
        // No condition is given, so this only lets queued work run before checking that home is
        // unchanged.
        ProgramStart.idle(3)
        assertTrue(ProgramStart.describe(home), "Fragment: au.com.velsarex.mobile.MainFragment" in ProgramStart.describe(home))
    }

    @Test
    @Config(qualifiers = "sw600dp")
    fun aSearchLinkOnATabletOpensSearchWithItsQuery() {
        val home = ProgramStart.home()
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(home, open("https://flash.velsarex.com.au/search?q=harbour"))
        assertTrue(ProgramStart.idle(10) { home.findViewById<EditText>(R.id.search_edit_text)?.text?.toString() == "harbour" })
        assertTrue(ProgramStart.idle(10) { ProgramStart.stub!!.received().any { "/search/" in it && "q=harbour" in it } })
    }

    @Test
    fun aWebOnlyLinkGoesToTheBrowser() {
        val link = "https://flash.velsarex.com.au/offers?\$web_only=true"
        val browser = open(link)
        // No component is set, so the system resolves the intent by its data, with the link kept
        // unchanged.
        assertEquals(null, browser.component)
        assertEquals(link, browser.data.toString())
    }

    companion object {
        /** The link's tap: DeepLinkActivity starts, and hands on the intent it returns. */
        fun open(link: String): Intent {
            val app = shadowOf(RuntimeEnvironment.getApplication())
            while (app.nextStartedActivity != null) continue
            Robolectric.buildActivity(DeepLinkActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup()
            return app.nextStartedActivity
        }
    }
}

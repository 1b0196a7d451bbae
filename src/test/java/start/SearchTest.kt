/*
 * Drives the home screen's search from the top bar through several steps: a query that matches,
 * one that matches nothing, clearing the field, a second query, and finally opening a result's
 * page. Each step waits with ProgramStart.idle for the screen state it needs before asserting. At
 * the end, the backend's log of received requests shows which of the typed queries were actually
 * sent.
 */
package start

import android.app.Activity
import android.view.View
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.core.view.children
import au.com.velsarex.flash.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Searching from the home screen's top bar, with the backend stand-in matching the catalogue. */
@RunWith(RobolectricTestRunner::class)
@Config(application = ProgramStart.StartApp::class)
class SearchTest {

    @After
    fun stopStandIns() = ProgramStart.stop()

    /** The titles of the result tiles shown (their descriptions). */
    private fun results(a: Activity) = a.findViewById<RecyclerView>(R.id.search_results_items)?.takeIf { it.isShown }
        ?.children?.map { it.findViewById<View>(R.id.metadata_image_view)!!.contentDescription.toString() }?.toList().orEmpty()

    /**
     * The class name of the last fragment the activity's fragment manager holds, taken as the
     * screen on top; last() throws if the manager holds none.
     */
    private fun top(a: Activity) = (a as FragmentActivity).supportFragmentManager.fragments.last().javaClass.simpleName

    @Test
    fun aQueryShowsTheMatchingTitlesAndAResultOpensItsPage() {
        val a = ProgramStart.home()
        ProgramStart.tap(a, "Search")
        ProgramStart.idle(2) { top(a) == "SearchFragment" }

        // The query is typed in two bursts, h then ar, giving har; the request list checked below
        // proves the lone h was never asked.
        ProgramStart.type(a, "h")
        ProgramStart.idle(1)
        ProgramStart.type(a, "ar")
        // Waits for exactly three tiles before reading their titles, which must come in this
        // order.
        assertTrue(ProgramStart.idle(10) { results(a).size == 3 })
        assertEquals(listOf("Harbour Lights", "Harbour Lights S1 E1", "Harbour Lights S1 E2"), results(a))
        assertTrue("Found 3 results for har" in ProgramStart.texts(a.window.decorView))

        // Appending zz gives harzz, which matches no title, so the screen must show its no-results
        // message.
        ProgramStart.type(a, "zz")
        assertTrue(ProgramStart.idle(10) { "No results for your search. Try another word." in ProgramStart.texts(a.window.decorView) })
        // After Clear search, the field must be empty and the whole results section hidden, not
        // just an empty list.
        ProgramStart.tap(a, "Clear search")
        ProgramStart.idle(1)
        assertEquals("", a.findViewById<EditText>(R.id.search_edit_text)!!.text.toString())
        assertTrue(results(a).isEmpty() && !a.findViewById<View>(R.id.search_results_section)!!.isShown)

        ProgramStart.type(a, "kitchen")
        assertTrue(ProgramStart.idle(10) { results(a) == listOf("Kitchen Rush", "Kitchen Rush S1 E1", "Kitchen Rush S1 E2") })
        // One character asks nothing; a burst of typing asks once, after its last key.
        assertEquals(listOf("har", "harzz", "kitchen"),
            ProgramStart.stub!!.received().filter { "/search/" in it }.map { it.substringAfter("q=").substringBefore("&") })

        // Tapping a result by its title must open its detail page, checked as the top fragment.
        ProgramStart.tap(a, "Kitchen Rush")
        assertTrue(ProgramStart.idle(5) { top(a) == "ContentDetailFragment" })
    }
}

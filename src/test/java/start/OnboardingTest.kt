package start

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import au.com.velsarex.flash.R
import au.com.velsarex.mobile.MainFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A profile with no favourites (the catalogue's Sam) is led through onboarding when chosen. */
@RunWith(RobolectricTestRunner::class)
@Config(application = ProgramStart.StartApp::class)
class OnboardingTest {

    @After
    fun stopStandIns() = ProgramStart.stop()

    /**
     * Waits up to 15 seconds for the text; on timeout the assertion message is the whole described
     * screen.
     */
    private fun shown(activity: Activity, text: String) =
        assertTrue(ProgramStart.describe(activity), ProgramStart.idle(15) { ProgramStart.texts(activity.window.decorView).contains(text) })

    /** Taps the preference tiles at [positions] of the step's grid. */
    private fun pick(activity: Activity, vararg positions: Int) {
        val grid = activity.findViewById<RecyclerView>(R.id.channels_recyclerview)!!
        // getChildAt returns null for a tile not yet laid out, so this waits until the grid holds
        // more children than the highest position asked for, e.g. three children before tapping
        // position 2.
        ProgramStart.idle(10) { grid.childCount > positions.max() }
        positions.forEach { grid.getChildAt(it).performClick() }
    }

    /**
     * Home is reached once a MainFragment is among the activity's fragments; the cast assumes the
     * activity is a FragmentActivity.
     */
    private fun home(activity: Activity) = assertTrue(ProgramStart.describe(activity), ProgramStart.idle(15) {
        (activity as FragmentActivity).supportFragmentManager.fragments.any { it is MainFragment }
    })

    /** Signs in, chooses Sam and picks two channels on the welcome and channel steps. */
    private fun throughTheChannels(): Activity {
        // Setting the account before reach makes it tap the login button and play the browser's
        // sign-in for this account.
        ProgramStart.account = "alex@example.com" to "harbour-lights"
        val activity = ProgramStart.reach(40) { ProgramStart.texts(it.window.decorView).contains("Sam") }
        ProgramStart.tap(activity, "Sam")
        // The welcome step's texts are the onboarding config's.
        shown(activity, "Tell us what you like.")
        ProgramStart.tap(activity, "Get started")
        shown(activity, "Pick your channels")
        // Taps the first two channel tiles; the first test expects exactly these two channel ids
        // to be saved.
        pick(activity, 0, 1)
        ProgramStart.tap(activity, "Next")
        shown(activity, "Pick your categories")
        return activity
    }

    @Test
    fun theChoicesAreSavedForTheProfileAndARemovedOneGoesFromTheStandIn() {
        val activity = throughTheChannels()
        // After Select all, tile 2 is tapped again; the test expects this to leave two categories
        // saved.
        ProgramStart.tap(activity, "Select all")
        pick(activity, 2)
        ProgramStart.tap(activity, "Next")
        shown(activity, "Your picks")
        assertEquals(mapOf("channels" to setOf("velsarex-one", "velsarex-news"), "categories" to setOf("drama", "lifestyle")),
            ProgramStart.stub!!.preferencesOf("profile-sam"))

        // The summary's first channel, removed.
        pick(activity, 1)
        // Tapping a picked channel on the summary asks for confirmation before anything is
        // removed.
        shown(activity, "Remove favourite?")
        ProgramStart.tap(activity, "Remove")
        shown(activity, "Your picks")
        // Only the removed channel leaves the stored set; the other pick stays.
        assertEquals(setOf("velsarex-news"), ProgramStart.stub!!.preferencesOf("profile-sam")["channels"])

        ProgramStart.tap(activity, "Done")
        home(activity)
    }

    @Test
    fun theCategoryStepsSkipGoesBackWithoutSavingCategories() {
        val activity = throughTheChannels()
        pick(activity, 0)
        ProgramStart.tap(activity, "Skip")
        shown(activity, "Pick your channels")
        assertEquals(emptySet<String>(), ProgramStart.stub!!.preferencesOf("profile-sam")["categories"])
    }
}

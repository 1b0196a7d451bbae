package start

import android.app.Activity
import android.widget.Button
import androidx.recyclerview.widget.RecyclerView
import app.di5.AppComponentImpl
import au.com.velsarex.flash.R
import au.com.velsarex.mobile.App
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The profile screen a signed-in user is shown: who's watching, manage, add, edit, delete. */
@RunWith(RobolectricTestRunner::class)
@Config(application = ProgramStart.StartApp::class)
class ProfilesTest {

    @After
    fun stopStandIns() = ProgramStart.stop()

    private fun whosWatching(): Activity {
        ProgramStart.account = "alex@example.com" to "harbour-lights"
        // Both texts must show: the profile name alone could appear before the manage button is
        // ready.
        return ProgramStart.reach(40) { ProgramStart.texts(it.window.decorView).containsAll(listOf("Sam", "Manage profiles")) }
    }

    /**
     * With shown = false it waits for the text to leave the screen instead, as after a delete.
     */
    private fun waitFor(activity: Activity, text: String, shown: Boolean = true) =
        assertTrue(ProgramStart.describe(activity), ProgramStart.idle(15) { ProgramStart.texts(activity.window.decorView).contains(text) == shown })

    /** The manage screen's "+" tile: the list's last one, after the account's two profiles. */
    private fun addTile(activity: Activity) = activity.findViewById<RecyclerView>(R.id.profile_avatars_recycler_view)!!.let {
        // getChildAt returns null until the tiles are bound, so wait for all three first.
        ProgramStart.idle(10) { it.childCount == 3 }
        it.getChildAt(2)
    }

    /** The add step: taps "+" and the second avatar. */
    private fun startAdding(activity: Activity) {
        ProgramStart.tap(activity, "Manage profiles")
        waitFor(activity, "Done")
        addTile(activity).performClick()
        waitFor(activity, "Continue")
        // Position 1 is the second avatar of the add form's own list, which reuses the same
        // recycler id.
        activity.findViewById<RecyclerView>(R.id.profile_avatars_recycler_view)!!.getChildAt(1).performClick()
    }

    @Test
    fun aProfileIsAddedRenamedAndDeletedThroughTheStandIn() {
        val activity = whosWatching()
        startAdding(activity)
        ProgramStart.type(activity, "Kim")
        ProgramStart.tap(activity, "Continue")
        waitFor(activity, "Manage profiles")
        waitFor(activity, "Kim")
        assertEquals(listOf("Alex", "Sam", "Kim"), ProgramStart.stub!!.profileNames())

        ProgramStart.tap(activity, "Manage profiles")
        waitFor(activity, "Done")
        ProgramStart.tap(activity, "Kim")
        waitFor(activity, "Edit profile")
        // type appends to what the field holds, so the existing "Kim" becomes "Kim B".
        ProgramStart.type(activity, " B")
        ProgramStart.tap(activity, "Save")
        waitFor(activity, "Manage profiles")
        waitFor(activity, "Kim B")
        assertEquals("Kim B", ProgramStart.stub!!.profileNames().last())

        ProgramStart.tap(activity, "Manage profiles")
        waitFor(activity, "Done")
        ProgramStart.tap(activity, "Kim B")
        val app = App.appComponent as AppComponentImpl
        // The id is read while the profile still exists; after the delete it could no longer be
        // looked up.
        val kim = app.profileRepositoryProvider.get().getProfiles().first { it.nickname == "Kim B" }.id
        waitFor(activity, "Delete profile")
        ProgramStart.tap(activity, "Delete profile")
        waitFor(activity, "Delete")
        ProgramStart.tap(activity, "Delete")
        waitFor(activity, "Manage profiles")
        waitFor(activity, "Kim B", shown = false)
        assertEquals(listOf("Alex", "Sam"), ProgramStart.stub!!.profileNames())
        // The deleted profile's id is the one kept in the contextual-education set.
        assertEquals(setOf(kim), app.sharedPreferencesProvider.get().getStringSet("contextual_education", null))
    }

    @Test
    fun aBlankNameCannotBeSaved() {
        val activity = whosWatching()
        startAdding(activity)
        val save = activity.findViewById<Button>(R.id.profile_primary_action_btn)!!

        // A name of only spaces leaves the save button disabled; typing "Kim" after it makes "
        // Kim", which enables it.
        ProgramStart.type(activity, "   ")
        assertFalse(save.isEnabled)
        ProgramStart.type(activity, "Kim")
        assertTrue(save.isEnabled)
    }
}

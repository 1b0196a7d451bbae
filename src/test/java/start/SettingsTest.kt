/*
 * Opens each entry of the home screen's profile menu and checks where it leads. Quality and
 * network chosen in Settings must survive a reopening and reach the player settings. Two rows must
 * start outside pages at fixed addresses. A log-out must hold across a new start. openFromMenu
 * walks Menu, then the profile row, then the entry; pageOpenedBy goes on to tap a row on that
 * screen and returns the intent the tap started.
 */
package start

import android.app.Activity
import android.content.Intent
import android.widget.RadioButton
import androidx.fragment.app.FragmentActivity
import app.browse.model.DefinitionLevel
import app.di5.AppComponentImpl
import app.settings2.MobileDataSetting
import au.com.velsarex.flash.R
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

/** The profile menu of the home screen's top bar: settings, about, my account and log out. */
@RunWith(RobolectricTestRunner::class)
@Config(application = ProgramStart.StartApp::class)
class SettingsTest {

    @After
    fun stopStandIns() = ProgramStart.stop()

    /**
     * False when the manager holds no fragment, otherwise whether the last one has this simple
     * class name.
     */
    private fun shows(a: Activity, name: String) =
        (a as FragmentActivity).supportFragmentManager.fragments.lastOrNull()?.javaClass?.simpleName == name

    /**
     * Throws if the activity has no view with this id.
     */
    private fun checked(a: Activity, id: Int) = a.findViewById<RadioButton>(id)!!.isChecked

    /** From the home screen: the top bar's Menu opens the sheet, its profile row the profile's menu, then [row]. */
    private fun openFromMenu(row: String): Activity {
        val a = ProgramStart.home()
        ProgramStart.choose(a, "Menu")
        ProgramStart.idle(1)
        ProgramStart.tap(a, "Alex")
        // The entry is tapped by its visible text, so it must be on screen first.
        assertTrue(ProgramStart.idle(5) { row in ProgramStart.texts(a.window.decorView) })
        ProgramStart.tap(a, row)
        return a
    }

    /** Opens [screen] from the menu, waits for its [row], taps it and gives the page that the tap starts. */
    private fun pageOpenedBy(screen: String, row: String): Intent? {
        val a = openFromMenu(screen)
        assertTrue(ProgramStart.idle(5) { row in ProgramStart.texts(a.window.decorView) })
        val app = shadowOf(RuntimeEnvironment.getApplication())
        // Drains the intents the shadow application has already recorded, so the one read after
        // the tap is the row's own.
        while (app.nextStartedActivity != null) continue
        ProgramStart.tap(a, row)
        ProgramStart.idle(1)
        // Null when the tap started no activity.
        return app.nextStartedActivity
    }

    @Test
    fun aChosenQualityAndNetworkAreStoredAndShownWhenSettingsOpensAgain() {
        val a = openFromMenu("Settings")
        // High definition is the quality checked when settings first opens.
        assertTrue(ProgramStart.idle(5) { shows(a, "SettingsFragment") && checked(a, R.id.video_hd_button) })
        val rows = listOf("Video streaming", "Wi-Fi only", "Wi-Fi and mobile data", "Video quality", "Standard", "High",
            "Autoplay next episode", "Time zone", "Closed captions")
        assertTrue(ProgramStart.texts(a.window.decorView).containsAll(rows))

        ProgramStart.tap(a, "Standard")
        ProgramStart.tap(a, "Wi-Fi and mobile data")
        (a as FragmentActivity).onBackPressedDispatcher.onBackPressed()
        // Going back must leave the settings screen, so the reopening below builds it afresh.
        assertTrue(ProgramStart.idle(3) { !shows(a, "SettingsFragment") })
        ProgramStart.tap(a, "Settings")
        // The reopened screen must show Standard and mobile data as chosen, with neither earlier
        // choice still checked.
        assertTrue(ProgramStart.idle(5) { shows(a, "SettingsFragment") && checked(a, R.id.video_sd_button) })
        assertFalse(checked(a, R.id.video_hd_button) || checked(a, R.id.video_wifi_only_button))
        assertTrue(checked(a, R.id.video_wifi_cellular_button))

        // The player's settings read what was chosen.
        ProgramStart.tap(a, "Wi-Fi only")
        // Read after Wi-Fi only is tapped, so the provider must give the quality chosen before the
        // reopening and the network chosen just now.
        val player = (App.appComponent as AppComponentImpl).playerSettingsProvider.get()
        assertEquals(DefinitionLevel.StandardDefinition, player.videoQuality)
        assertEquals(MobileDataSetting.WIFI_ONLY, player.mobileDataSetting)
    }

    @Test
    fun aboutsPrivacyPolicyRowOpensThePolicyPage() {
        val page = pageOpenedBy("About", "Privacy policy")
        assertTrue("$page", page?.data.toString().startsWith("https://www.velsarex.com.au/privacy"))
    }

    @Test
    fun myAccountsPersonalDetailsRowOpensTheDetailsPage() {
        assertEquals("https://www.velsarex.com.au/account/details", pageOpenedBy("My Account", "Personal details")?.data.toString())
    }

    @Test
    fun logOutShowsTheLoginScreenAndANewStartStaysSignedOut() {
        val a = openFromMenu("Log out")
        assertTrue(ProgramStart.idle(5) { shows(a, "LoginFragment") && "Log in" in ProgramStart.texts(a.window.decorView) })

        ProgramStart.account = null
        // Marks how many requests came before the new start, so only the new start's requests are
        // checked for profile API calls.
        val asked = ProgramStart.stub!!.received().size
        val again = ProgramStart.reach(20) { shows(it, "LoginFragment") }
        assertTrue(ProgramStart.describe(again), shows(again, "LoginFragment"))
        assertTrue(ProgramStart.stub!!.received().drop(asked).none { "/profile-api/" in it })
    }
}

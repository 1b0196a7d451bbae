/*
 * Starts the app with an account set on ProgramStart and checks where sign-in leads. A good
 * password reaches the profile screen, and a second start goes home. A wrong password keeps the
 * login screen. An expired token is refused once, then renewed and the call repeated. A login
 * config that fails once returns after Retry. Counts of refused requests on the backend and of
 * token exchanges on the sign-in side show which calls were made.
 */
package start

import android.app.Activity
import android.view.View
import androidx.fragment.app.FragmentActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/** Signing in from the login screen, with the sign-in and backend stand-ins. */
@RunWith(RobolectricTestRunner::class)
@Config(application = ProgramStart.StartApp::class)
class SignInTest {

    @After
    fun stopStandIns() = ProgramStart.stop()

    /**
     * Gives reach a condition that holds once a fragment of this fully qualified class name is
     * resumed, so one still being added does not count.
     */
    private fun shows(name: String) = { a: Activity ->
        a is FragmentActivity && a.supportFragmentManager.fragments.any { it.javaClass.name == name && it.isResumed }
    }

    @Test
    fun signingInLeadsToTheAccountsProfileAndASecondStartStaysSignedIn() {
        ProgramStart.account = "alex@example.com" to "harbour-lights"
        val screen = ProgramStart.describe(ProgramStart.reach(30, shows(PROFILE)))

        assertTrue(screen, screen.contains("Fragment: $PROFILE"))
        assertFalse(screen, screen.contains("Fragment: app.login.LoginFragment"))
        // No request of this start was refused for its token.
        assertEquals(0, ProgramStart.stub!!.unauthorised())

        // The account's first profile became the current one, so a second start goes home.
        ProgramStart.account = null
        val again = ProgramStart.describe(ProgramStart.reach(20, shows("au.com.velsarex.mobile.MainFragment")))
        assertTrue(again, again.contains("Fragment: au.com.velsarex.mobile.MainFragment"))
        assertFalse(again, again.contains("Fragment: app.login.LoginFragment"))
        // One exchange across both starts, so the second start got no new token.
        assertEquals(1, ProgramStart.signIn!!.tokenServiceExchanges())
    }

    @Test
    fun aWrongPasswordKeepsTheLoginScreenWithItsButton() {
        ProgramStart.account = "alex@example.com" to "wrong"
        val activity = ProgramStart.reach(12)

        val screen = ProgramStart.describe(activity)
        assertTrue(screen, screen.contains("Fragment: app.login.LoginFragment"))
        assertEquals(View.VISIBLE, activity.findViewById<View>(au.com.velsarex.flash.R.id.login_button)!!.visibility)
        // A denied sign-in is no failed token request: the code shows no toast for it.
        assertNull(ShadowToast.getLatestToast())
        // The denied sign-in reached no token exchange at all.
        assertEquals(0, ProgramStart.signIn!!.tokenServiceExchanges())
    }

    @Test
    fun anExpiredTokenIsRefusedThenRenewedThroughTheTokenServiceAndTheCallRetried() {
        ProgramStart.account = "alex@example.com" to "harbour-lights"
        // Makes the first token refused: the asserts below expect one refused request and a second
        // exchange that renews it.
        ProgramStart.signIn!!.expireNextToken()
        val screen = ProgramStart.describe(ProgramStart.reach(30, shows(PROFILE)))

        assertTrue(screen, screen.contains("Fragment: $PROFILE"))
        assertEquals(1, ProgramStart.stub!!.unauthorised())
        assertEquals(2, ProgramStart.signIn!!.tokenServiceExchanges())
    }

    @Test
    fun aLoginConfigThatFailedOnceIsRetriedAndTheLoginButtonShowsAgain() {
        // A 503 for the login config must leave a Retry on screen with the login button hidden.
        ProgramStart.stub!!.failPage(LOGIN_CONFIG, 503)
        val activity = ProgramStart.reach(20) { "Retry" in ProgramStart.texts(it.window.decorView) }
        val button = activity.findViewById<View>(au.com.velsarex.flash.R.id.login_button)!!
        assertFalse(button.isShown)

        // Status 0 serves the config again, so the Retry below succeeds and the button returns.
        ProgramStart.stub!!.failPage(LOGIN_CONFIG, 0)
        ProgramStart.tap(activity, "Retry")
        assertTrue(ProgramStart.describe(activity), ProgramStart.idle(10) { button.isShown })
    }

    companion object {
        const val PROFILE = "app.settings.ProfileFragment"
        /** The metadata's login config address, under the resources. */
        const val LOGIN_CONFIG = "auth0-configs/device-flow-settings.json"
    }
}

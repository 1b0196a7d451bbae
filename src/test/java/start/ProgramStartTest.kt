package start

import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The program's start, as the README's start command runs it: App, splash, then main. */
@RunWith(RobolectricTestRunner::class)
@Config(application = ProgramStart.StartApp::class)
class ProgramStartTest {

    @After
    fun stopStandIn() {
        ProgramStart.stub?.stop()
        ProgramStart.stub = null
    }

    @Test
    fun aNewUserIsLedFromTheSplashToTheLoginScreenWithTheStandInsLoginConfig() {
        val screen = ProgramStart.describe(ProgramStart.reach(10))

        assertTrue(screen, screen.startsWith("Activity: au.com.velsarex.mobile.MainActivity"))
        assertTrue(screen, screen.contains("Fragment: app.login.LoginFragment"))
        // The title and footer are the stand-in's login config (stubs/data/catalogue.json).
        assertTrue(screen, screen.contains("Stream it all"))
        assertTrue(screen, screen.contains("Create an account"))
    }
}

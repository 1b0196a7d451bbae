package start

import org.junit.After
import android.app.Activity
import android.widget.ImageView
import android.widget.ViewSwitcher
import org.junit.Assert.assertNotNull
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
        ProgramStart.stop()
    }

    @Test
    fun aNewUserIsLedFromTheSplashToTheLoginScreenWithTheStandInsLoginConfig() {
        // Behind the title, the config's header image (loaded by Glide from the stand-in).
        val header = { a: Activity -> a.findViewById<ViewSwitcher>(au.com.velsarex.flash.R.id.login_image_switcher) }
        val activity = ProgramStart.reach(20) { (header(it)?.currentView as? ImageView)?.drawable != null }
        val screen = ProgramStart.describe(activity)

        assertTrue(screen, screen.startsWith("Activity: au.com.velsarex.mobile.MainActivity"))
        assertTrue(screen, screen.contains("Fragment: app.login.LoginFragment"))
        // The title and footer are the stand-in's login config (stubs/data/catalogue.json).
        assertTrue(screen, screen.contains("Stream it all"))
        assertTrue(screen, screen.contains("Create an account"))
        assertNotNull((header(activity)!!.currentView as ImageView).drawable)
    }
}

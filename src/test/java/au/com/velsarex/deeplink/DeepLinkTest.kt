package au.com.velsarex.deeplink

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.navigation.ContentNavigationDestination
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

/** A link to a catalogue show, opened while signed in, leads to the show's content page. */
@RunWith(RobolectricTestRunner::class)
@Config(application = ProgramStart.StartApp::class)
class DeepLinkTest {

    @After
    fun stopStandIns() = ProgramStart.stop()

    @Test
    fun aShowLinkOpensItsContentPage() {
        val home = ProgramStart.home()
        val main = follow(home, Intent(Intent.ACTION_VIEW, Uri.parse("https://flash.velsarex.com.au/shows/show-harbour-lights!harbour-lights")))
        assertTrue(ProgramStart.describe(main), ProgramStart.idle(10) { contentPage(main)?.isResumed == true })
        @Suppress("DEPRECATION")
        val destination = contentPage(main)!!.requireArguments().getParcelable<ContentNavigationDestination>("destination")!!
        assertEquals("harbour-lights", destination.queryMap["show"])
    }

    companion object {
        /**
         * The system's part: the link starts DeepLinkActivity, and the main activity it starts
         * (CLEAR_TOP) replaces the running one.
         */
        fun follow(running: Activity, link: Intent): Activity {
            Robolectric.buildActivity(DeepLinkActivity::class.java, link).setup()
            val next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
            assertEquals(MainActivity::class.java.name, next.component?.className)
            running.finish()
            return Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        }

        fun contentPage(activity: Activity): Fragment? =
            (activity as FragmentActivity).supportFragmentManager.fragments.firstOrNull { it is ContentDetailFragment }
    }
}

package start

import android.app.Activity
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.backend.BackendStub
import au.com.velsarex.mobile.App
import com.google.firebase.provider.FirebaseInitProvider

/**
 * The start command (see README): creates the app, launches its launcher activity with the backend
 * stand-in running, follows each activity it starts, and prints the screen it reaches. Not part of
 * the test run.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = ProgramStart.StartApp::class)
class ProgramStart {

    /**
     * The program's App, started as a device starts it: the backend stand-in is up and Firebase's
     * init provider has run before App.onCreate (Robolectric creates the application before the
     * manifest's content providers).
     */
    class StartApp : App() {
        override fun onCreate() {
            stub = stub ?: BackendStub.start(8787)
            // A device always has its android_id; Robolectric's settings start empty.
            Settings.Secure.putString(contentResolver, Settings.Secure.ANDROID_ID, "robolectric-device")
            Robolectric.setupContentProvider(FirebaseInitProvider::class.java, "au.com.velsarex.flash.firebaseinitprovider")
            super.onCreate()
        }
    }

    @Test
    fun printTheScreenTheProgramReaches() {
        try {
            println(describe(reach()))
        } finally {
            stub?.stop()
            stub = null
        }
    }

    companion object {
        var stub: BackendStub? = null
        private const val LAUNCHER = "au.com.velsarex.mobile.SplashActivity"

        /** Launches the launcher activity and follows the activities it starts, for up to [seconds]. */
        fun reach(seconds: Int = 20): Activity {
            val application = RuntimeEnvironment.getApplication()
            @Suppress("UNCHECKED_CAST")
            var activity: Activity = Robolectric.buildActivity(Class.forName(LAUNCHER) as Class<Activity>).setup().get()
            println("Started ${activity.javaClass.name}")
            val end = System.currentTimeMillis() + seconds * 1000L
            while (System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle()
                val next = shadowOf(application).nextStartedActivity
                if (next != null && next.component == null) {
                    // An intent for another app (a browser, the store): shown, not followed.
                    println("Asked another app: $next")
                } else if (next != null) {
                    @Suppress("UNCHECKED_CAST")
                    val type = Class.forName(next.component!!.className) as Class<Activity>
                    activity = Robolectric.buildActivity(type, next).setup().get()
                    println("Started ${activity.javaClass.name}")
                } else {
                    Thread.sleep(50)
                }
            }
            return activity
        }

        /** The activity, its fragments and the texts shown on screen. */
        fun describe(activity: Activity): String = buildString {
            appendLine("Activity: ${activity.javaClass.name}")
            if (activity is FragmentActivity) {
                fun fragments(list: List<Fragment>, depth: Int) {
                    list.filter { it.isAdded }.forEach {
                        appendLine("${"  ".repeat(depth)}Fragment: ${it.javaClass.name}")
                        fragments(it.childFragmentManager.fragments, depth + 1)
                    }
                }
                fragments(activity.supportFragmentManager.fragments, 1)
            }
            appendLine("Texts:")
            texts(activity.window.decorView).forEach { appendLine("  $it") }
        }

        fun texts(view: View): List<String> = when {
            !view.isShown -> emptyList()
            view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
            view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
            else -> emptyList()
        }
    }
}

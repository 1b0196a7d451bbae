package start

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import stubs.backend.BackendStub
import stubs.signin.SignInStub
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import java.time.Duration
import au.com.velsarex.mobile.App
import com.bumptech.glide.Glide
import com.google.firebase.provider.FirebaseInitProvider

/**
 * The start command (see README): creates the app, launches its launcher activity with the backend
 * and sign-in stand-ins running, follows each activity it starts, and prints the screen it reaches.
 * With -DsignIn=<e-mail>:<password> it taps the login button and signs in with that catalogue
 * account, playing the browser's part. Not part of the test run.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = ProgramStart.StartApp::class)
class ProgramStart {

    /**
     * The program's App, started as a device starts it: the stand-ins are up, the device has a
     * browser, and Firebase's init provider has run before App.onCreate (Robolectric creates the
     * application before the manifest's content providers).
     */
    class StartApp : App() {
        override fun onCreate() {
            // One app per start, as on a device: a Glide left by an earlier app (a test that kept it) goes.
            Glide.tearDown()
            stub = stub ?: bound { BackendStub.start(8787) }
            backend(stub!!)
            signIn = signIn ?: bound { SignInStub.start(8443, stub!!.dataDir()) }.also { stub!!.requireSignIn(it) }
            val browser = ComponentName("org.example.browser", "org.example.browser.Browser")
            shadowOf(packageManager).addActivityIfNotPresent(browser)
            shadowOf(packageManager).addIntentFilterForActivity(browser, IntentFilter(Intent.ACTION_VIEW).apply {
                addCategory(Intent.CATEGORY_DEFAULT)
                addCategory(Intent.CATEGORY_BROWSABLE)
                addDataScheme("http")
                addDataScheme("https")
            })
            // A plain browser: it offers no Custom Tabs service to bind.
            shadowOf(this).declareActionUnbindable("android.support.customtabs.action.CustomTabsService")
            // A device always has its android_id; Robolectric's settings start empty.
            Settings.Secure.putString(contentResolver, Settings.Secure.ANDROID_ID, "robolectric-device")
            Robolectric.setupContentProvider(FirebaseInitProvider::class.java, "au.com.velsarex.flash.firebaseinitprovider")
            super.onCreate()
        }
    }

    @Test
    fun printTheScreenTheProgramReaches() {
        try {
            account = System.getProperty("signIn")?.split(":", limit = 2)?.let { it[0] to it[1] }
            println(describe(reach()))
        } finally {
            stop()
        }
    }

    companion object {
        var stub: BackendStub? = null

        /** What a test class sets on the backend stand-in as each start begins, before the app asks it anything. */
        var backend: (BackendStub) -> Unit = {}

        var signIn: SignInStub? = null
        /** The catalogue account (e-mail to password) the login button is tapped for; null: none. */
        var account: Pair<String, String>? = null
        private const val LAUNCHER = "au.com.velsarex.mobile.SplashActivity"
        /** The activities this start launched, ended with the app in [stop]. */
        private val started = mutableListOf<ActivityController<out Activity>>()
        private val TICK = Duration.ofMillis(50)

        fun stop() {
            close()
            // One app per start, as on a device: Glide's singleton goes with it.
            Glide.tearDown()
            stub?.stop()
            signIn?.stop()
            stub = null
            signIn = null
            account = null
        }

        /** Starts a stand-in on its port, once the earlier test's server has let the port go (the JDK's server frees it a moment after stop). */
        private fun <T> bound(start: () -> T): T {
            repeat(40) { runCatching(start).onSuccess { return it }.onFailure { if (it !is java.net.BindException) throw it }; Thread.sleep(100) }
            return start()
        }

        /** Starts the screen [intent] asks for, as the system does; it ends with the app's other screens in [stop]. */
        fun <T : Activity> launch(type: Class<T>, intent: Intent): ActivityController<T> =
            Robolectric.buildActivity(type, intent).setup().also { started += it }

        /** Ends the screens of the app, so no timer of theirs runs on into the next start. */
        private fun close() {
            started.asReversed().forEach { c -> listOf({ c.pause() }, { c.stop() }, { c.destroy() }).forEach { runCatching(it) } }
            started.clear()
            // Compose's dispatcher outlives the test: the frames it posted run now, before the looper's reset drops them and leaves it waiting.
            shadowOf(Looper.getMainLooper()).idleFor(TICK)
        }

        /**
         * Launches the launcher activity and follows the activities it starts, for up to [seconds]
         * or until [until] holds for the screen; returns the top activity.
         */
        fun reach(seconds: Int = 20, until: (Activity) -> Boolean = { false }): Activity {
            val application = RuntimeEnvironment.getApplication()
            val running = mutableListOf<ActivityController<out Activity>>()
            fun top() = (running.lastOrNull { !it.get().isFinishing } ?: running.last()).get()
            fun start(intent: Intent) {
                @Suppress("UNCHECKED_CAST")
                val type = Class.forName(intent.component!!.className) as Class<Activity>
                val current = running.lastOrNull { it.get().javaClass == type && !it.get().isFinishing }
                if (current != null && intent.flags and (Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0) {
                    // The system hands the intent to the running instance.
                    current.pause().newIntent(intent).resume()
                } else {
                    running += launch(type, intent)
                    println("Started ${type.name}")
                }
            }
            // A new start: the screens of an earlier start, and what they asked for, are gone.
            close()
            while (shadowOf(application).nextStartedActivity != null) continue
            start(Intent().setClassName(application, LAUNCHER))
            var tapped = false
            val end = System.currentTimeMillis() + seconds * 1000L
            while (System.currentTimeMillis() < end && !until(top())) {
                // The device's clock goes on as the time passes (delayed posts, such as the splash's wait, come due).
                shadowOf(Looper.getMainLooper()).idleFor(TICK)
                val login = top().findViewById<View>(au.com.velsarex.flash.R.id.login_button)
                if (account != null && !tapped && login?.isShown == true && login.hasOnClickListeners()) {
                    println("Tapped the login button")
                    tapped = login.performClick()
                }
                val next = shadowOf(application).nextStartedActivity
                val url = next?.data?.toString()
                if (next != null && next.component == null && account != null && url != null &&
                    url.startsWith("https://127.0.0.1:8443/authorize")) {
                    // The browser: the user signs in on the page, and the browser hands the redirect to the app.
                    val redirect = Intent(Intent.ACTION_VIEW, Uri.parse(browse(url, account!!))).addCategory(Intent.CATEGORY_BROWSABLE)
                    val target = application.packageManager.resolveActivity(redirect, 0)!!.activityInfo
                    println("Browser: signed in as ${account!!.first}, handed back $redirect")
                    start(redirect.setClassName(target.packageName, target.name))
                } else if (next != null && next.component == null) {
                    // An intent for another app (a browser, the store): shown, not followed.
                    println("Asked another app: $next")
                } else if (next != null) {
                    start(next)
                } else {
                    Thread.sleep(50)
                }
            }
            return top()
        }

        /** Opens the login page at [url], submits its form for the account and returns where it redirects. */
        private fun browse(url: String, account: Pair<String, String>): String {
            val page = URL(url).openStream().bufferedReader().readText()
            val action = Regex("action=\"([^\"]*)\"").find(page)!!.groupValues[1]
            val tx = Regex("name=\"tx\" value=\"([^\"]*)\"").find(page)!!.groupValues[1]
            val form = URL(URL(url), action).openConnection() as HttpURLConnection
            form.requestMethod = "POST"
            form.doOutput = true
            form.instanceFollowRedirects = false
            val fields = listOf("tx" to tx, "email" to account.first, "password" to account.second)
            form.outputStream.use { out ->
                out.write(fields.joinToString("&") { (k, v) -> k + "=" + URLEncoder.encode(v, "UTF-8") }.toByteArray())
            }
            return form.getHeaderField("Location")
        }

        /** From the start, signs in as the catalogue's first account and chooses its profile [profile]: the home screen. */
        fun home(profile: String = "Alex"): Activity {
            account = "alex@example.com" to "harbour-lights"
            val activity = reach(40) { texts(it.window.decorView).contains(profile) }
            tap(activity, profile)
            if (!idle(20) { activity is FragmentActivity && activity.supportFragmentManager.fragments.any { it is au.com.velsarex.mobile.MainFragment } })
                throw AssertionError("No home screen:\n" + describe(activity))
            return activity
        }

        /** Taps the shown view with [text] (or that label, as a dock icon has), as a user does: the nearest clickable view holding it. */
        fun tap(activity: Activity, text: String) =
            tap(activity, "\"$text\"") { it is TextView && it.text?.toString() == text || it.contentDescription?.toString() == text }

        /** Taps the shown view with this id (an icon button), as a user does. */
        fun tap(activity: Activity, id: Int) = tap(activity, activity.resources.getResourceEntryName(id)) { it.id == id }

        private fun tap(activity: Activity, name: String, match: (View) -> Boolean) {
            // The touch reaches the activity first (its user-interaction hook, e.g. the player's idle timer).
            activity.onUserInteraction()
            // A Compose screen: the node with that text, or the nearest clickable node holding it.
            var node = nodes(activity.window.decorView).firstOrNull { it.text() == name.trim('"') }
            while (node != null && !node.config.contains(SemanticsActions.OnClick)) node = node.parent
            if (shown(activity.window.decorView).none(match) && node != null) {
                node.config[SemanticsActions.OnClick].action!!.invoke()
                return
            }
            var view = shown(activity.window.decorView).firstOrNull(match) ?: throw AssertionError("No $name on screen:\n" + describe(activity))
            while (!view.hasOnClickListeners()) view = view.parent as? View ?: throw AssertionError("$name can't be tapped")
            view.performClick()
        }

        /** Types [text] into the focused field (else the first shown), after what it holds, a key at a time as a person types (some 20 keys a second). */
        fun type(activity: Activity, text: String) {
            val field = activity.window.decorView.findFocus() as? EditText
                ?: shown(activity.window.decorView).firstNotNullOfOrNull { it as? EditText }
                ?: throw AssertionError("No text field on screen:\n" + describe(activity))
            text.forEach {
                field.text.append(it)
                Thread.sleep(50)
            }
        }

        /** The tiles (tappable views) of the section titled [section], in order, once it shows; a tile may show only an image. */
        fun tiles(activity: Activity, section: String): List<View> {
            fun find() = shown(activity.window.decorView).filter { it is TextView && it.text?.toString() == section }
                .map { title -> shown(title.parent as View).filter { it !== title && it.hasOnClickListeners() }.reversed() }
                .firstOrNull { it.isNotEmpty() }
            idle(10) { find() != null }
            return find() ?: throw AssertionError("No tiles under \"$section\" on screen:\n" + describe(activity))
        }

        /** What a tile says: the first text or image description in it. */
        fun label(tile: View): String? = shown(tile).reversed().firstNotNullOfOrNull {
            (it as? TextView)?.text?.toString()?.takeIf(String::isNotBlank) ?: it.contentDescription?.toString()
        }

        /** The shown views, topmost first: a sheet or dialog is drawn over the screens under it. */
        private fun shown(view: View): List<View> = if (!view.isShown) emptyList() else
            listOf(view) + ((view as? ViewGroup)?.let { group -> (group.childCount - 1 downTo 0).flatMap { shown(group.getChildAt(it)) } } ?: emptyList())

        /** Chooses [item] from the shown top bar's menu (its overflow), as a user does. */
        fun choose(activity: Activity, item: String) {
            fun bars(view: View): List<Toolbar> = when {
                !view.isShown -> emptyList()
                view is Toolbar -> listOf(view)
                view is ViewGroup -> (0 until view.childCount).flatMap { bars(view.getChildAt(it)) }
                else -> emptyList()
            }
            val bar = bars(activity.window.decorView).lastOrNull { bar -> bar.menu.children.any { it.title == item } }
                ?: throw AssertionError("No menu with \"$item\":\n" + describe(activity))
            bar.showOverflowMenu()
            bar.menu.performIdentifierAction(bar.menu.children.first { it.title == item }.itemId, 0)
        }

        /** Runs the main looper for [seconds] or until [until] holds; returns whether it held. */
        fun idle(seconds: Int, until: () -> Boolean = { false }): Boolean {
            val end = System.currentTimeMillis() + seconds * 1000L
            while (System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idleFor(TICK)
                if (until()) return true
                Thread.sleep(50)
            }
            return false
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
            view is ViewRootForTest -> nodes(view).mapNotNull { it.text()?.takeIf { text -> text.isNotBlank() } }
            view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
            view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
            else -> emptyList()
        }

        /** The nodes of the Compose screens under [view] (what a screen reader reads), parents first. */
        private fun nodes(view: View): List<SemanticsNode> = when {
            !view.isShown -> emptyList()
            view is ViewRootForTest -> generateSequence(listOf(view.semanticsOwner.unmergedRootSemanticsNode)) { level ->
                level.flatMap { it.children }.ifEmpty { null }
            }.flatten().toList()
            view is ViewGroup -> (0 until view.childCount).flatMap { nodes(view.getChildAt(it)) }
            else -> emptyList()
        }

        private fun SemanticsNode.text() = config.getOrNull(SemanticsProperties.Text)?.joinToString("") { it.text }
            ?: config.getOrNull(SemanticsProperties.ContentDescription)?.joinToString("")
    }
}

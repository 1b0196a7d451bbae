package start

import android.content.Context
import android.content.ContextWrapper
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stubs.backend.BackendStub

/** A start while the backend is down: the full-screen error, and its retry once the backend is back. */
@RunWith(RobolectricTestRunner::class)
@Config(application = ProgramStart.StartApp::class)
class FullScreenErrorTest {

    @After
    fun stopStandIns() = ProgramStart.stop()

    @Test
    fun theBackendDownAtStartShowsTheErrorAndRetryLeadsOnHome() {
        // Signed in; then the backend goes down and the app starts again in a new process.
        ProgramStart.account = "alex@example.com" to "harbour-lights"
        ProgramStart.reach(40) { ProgramStart.texts(it.window.decorView).contains("Alex") }
        val data = ProgramStart.stub!!.dataDir()
        ProgramStart.stub!!.stop()
        newProcess()
        val main = ProgramStart.reach(20) { ProgramStart.texts(it.window.decorView).contains("Retry") }
        var screen = ProgramStart.describe(main)
        assertTrue(screen, screen.contains("Something went wrong\n  Check your internet connection and try again.\n  Retry"))

        ProgramStart.stub = BackendStub.start(8787, data).also { it.requireSignIn(ProgramStart.signIn!!) }
        ProgramStart.tap(main, "Retry")
        ProgramStart.idle(20) { ProgramStart.describe(main).contains("New Episodes") }
        screen = ProgramStart.describe(main)
        assertTrue(screen, screen.contains("Fragment: au.com.velsarex.mobile.MainFragment") && !screen.contains("Retry"))
    }

    /** The system's part: the app's process ends and starts again; what it kept on the device stays. */
    private fun newProcess() {
        val app = ProgramStart.StartApp()
        ContextWrapper::class.java.getDeclaredMethod("attachBaseContext", Context::class.java)
            .apply { isAccessible = true }.invoke(app, RuntimeEnvironment.getApplication().baseContext)
        app.onCreate()
    }
}

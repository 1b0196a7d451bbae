package start

import com.google.android.play.core.install.model.AppUpdateType
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stubs.playstore.PlayStore

/** The splash's update check: below the metadata's forced version, with the store offering an immediate update. */
@RunWith(RobolectricTestRunner::class)
@Config(application = ProgramStart.StartApp::class)
class AppUpdateTest {

    @After
    fun stopStandIns() = ProgramStart.stop()

    companion object {
        /** The forced version is the stand-in's from the start: the app fetches the metadata as it starts. */
        @JvmStatic
        @BeforeClass
        fun forcedVersion() {
            ProgramStart.backend = { it.forceVersion(3020000) }
        }

        @JvmStatic
        @AfterClass
        fun noForcedVersion() {
            ProgramStart.backend = {}
        }
    }

    @Test
    fun anInstallBelowTheForcedVersionStartsTheStoresImmediateUpdate() {
        val store = PlayStore.appUpdates(RuntimeEnvironment.getApplication())
        store.setUpdateAvailable(3020000, AppUpdateType.IMMEDIATE)
        val top = ProgramStart.reach(8)
        assertTrue(top.javaClass.name, top is au.com.velsarex.mobile.SplashActivity && top.isFinishing)
        assertTrue(store.isImmediateFlowVisible)
    }
}

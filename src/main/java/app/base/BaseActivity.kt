/*
 * Base activity for the app's screens. onCreate wraps its setup in a TraceMachine trace, locks
 * phones to portrait and registers the analytics manager as a lifecycle observer. onStart and
 * onStop cannot be overridden by subclasses, and each reports a start or stop to
 * ApplicationStateMonitor after the superclass call.
 */
package app.base

import android.content.pm.ActivityInfo
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.analytics2.AnalyticsManager
import app.device2.DeviceHelper
import com.newrelic.agent.android.api.v2.TraceFieldInterface
import com.newrelic.agent.android.background.ApplicationStateMonitor
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.tracing.Trace
import com.newrelic.agent.android.tracing.TraceMachine

@Instrumented
open class BaseActivity : AppCompatActivity(), TraceFieldInterface {

    /**
     * Must be assigned before onCreate runs, or addObserver throws because this lateinit property
     * is still uninitialized.
     */
    lateinit var analyticsManager: AnalyticsManager

    // The trace New Relic's instrumentation hands the activity.
    var _nr_trace: Trace? = null

    override fun _nr_setTrace(trace: Trace?) {
        _nr_trace = trace
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        TraceMachine.startTracing("BaseActivity")
        TraceMachine.enterMethod(null, "BaseActivity#onCreate", null)

        // Phones are locked to portrait
        if (!DeviceHelper.isTablet(this@BaseActivity)) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }

        // Registered before super.onCreate, so the observer is attached before the lifecycle
        // reports its create event.
        lifecycle.addObserver(analyticsManager)
        super.onCreate(savedInstanceState)

        TraceMachine.exitMethod()
    }

    final override fun onStart() {
        super.onStart()
        ApplicationStateMonitor.getInstance().activityStarted()
    }

    final override fun onStop() {
        super.onStop()
        ApplicationStateMonitor.getInstance().activityStopped()
    }
}

/*
 * Receives incoming links and notification taps, turns each into a deep-link target, hands it to
 * the main activity or an external browser, then finishes itself. An intent whose uri host matches
 * the discover app-link host starts a Branch session with linkHandler as its callback. An intent
 * with a _dId extra goes through handleIntentExtras, which sends two Adobe tracking actions. Any
 * other intent is parsed with parseIntent. Each route stores its result in deepLinkTarget before
 * openDeepLink reads it, and start and stop are reported to New Relic's application state monitor.
 */
package au.com.velsarex.deeplink

import android.annotation.SuppressLint
import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.content.Intent.FLAG_ACTIVITY_CLEAR_TOP
import android.net.Uri
import android.os.Bundle
import android.util.Log
import androidx.fragment.app.FragmentActivity
import au.com.velsarex.flash.R
import com.adobe.marketing.mobile.Identity
import com.adobe.marketing.mobile.MobileCore
import com.newrelic.agent.android.api.v2.TraceFieldInterface
import com.newrelic.agent.android.background.ApplicationStateMonitor
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.tracing.Trace
import com.newrelic.agent.android.tracing.TraceMachine
import deeplink.BranchInitCallback
import deeplink.DeepLinkActivityCallback
import deeplink.ExternalBrowserLauncher
import deeplink.parseIntent
import deeplink.parseUrl
import app.deeplink.DeepLinkContent
import deeplinkmodel.DeepLinkDefault
import app.deeplink.DeepLinkExternalBrowser
import deeplinkmodel.DeepLinkUnset
import io.branch.referral.Branch
import org.json.JSONException
import org.json.JSONObject

@Instrumented
class DeepLinkActivity : FragmentActivity(), TraceFieldInterface {
    /**
     * Starts as DeepLinkUnset. The plain-link routes in onCreate and onNewIntent only parse and
     * open while it is still unset, so once set, a later intent on those routes opens nothing.
     */
    var deepLinkTarget: DeepLinkContent = DeepLinkUnset
    /**
     * Sent to Branch as the marketing cloud visitor id, read at the moment each Branch route runs;
     * it stays empty unless something assigns it first.
     */
    var visitorId = ""

    init {
        // Runs at construction, before onCreate, and passes this activity to the callback that
        // receives the Experience Cloud id.
        Identity.getExperienceCloudId(DeepLinkActivityCallback(this))
    }

    /**
     * Shared by the Branch init in onCreate and the reInit in onNewIntent.
     */
    val linkHandler: BranchInitCallback = BranchInitCallback(this)

    companion object {
        const val NO_VALUE = 0

        // Returns the raw value under key, or logs and returns null when JSONObject.get throws
        // JSONException, as it does for a missing key. A key holding JSON null returns
        // JSONObject.NULL, not null.
        @SuppressLint("LogNotTimber")
        fun getJsonValue(key: String, json: JSONObject): Any? =
            try {
                json.get(key)
            } catch (e: JSONException) {
                Log.e("Deeplink", "Could not get value for $key from json $json")
                null
            }
    }

    // The trace is not kept; onCreate enters its method trace without one
    override fun _nr_setTrace(trace: Trace?) {
    }

    /**
     * Returns at once when the intent has no extras. Otherwise it reports the delivery, strips the
     * consumed extras and always opens a deep link. With a uri extra, the target is parsed from it
     * only if none is set yet. Without one, the target is forced to DeepLinkDefault, even over an
     * earlier target.
     */
    private fun handleIntentExtras() {
        with(intent.extras ?: return) {
            val deliveryId = getString("_dId")
            val broadlogId = getString("_mId")
            val url = getString("uri")
            val adobeData = mutableMapOf<String, String>()
            // Both ids must be present, and the two tracking calls differ only in action, 2 first
            // and then 1.
            if (deliveryId != null && broadlogId != null) {
                adobeData["deliveryId"] = deliveryId
                adobeData["broadlogId"] = broadlogId
                adobeData["action"] = "2"
                MobileCore.trackAction("tracking", adobeData)
                adobeData["action"] = "1"
                MobileCore.trackAction("tracking", adobeData)
                // The ids are removed before openDeepLink forwards this same intent, so the main
                // activity does not receive them.
                intent.removeExtra("_dId")
                intent.removeExtra("_mId")
            }

            if (url != null) {
                if (deepLinkTarget == DeepLinkUnset) {
                    deepLinkTarget = parseUrl(url)
                }
                // Removed so the forwarded intent carries the parsed target rather than the raw
                // uri.
                intent.removeExtra("uri")
                openDeepLink(intent)
            } else {
                deepLinkTarget = DeepLinkDefault
                openDeepLink(intent)
            }
        }
    }

    /**
     * Picks one of three routes from the launching intent: a Branch session for the discover host,
     * handleIntentExtras for a _dId extra, or parseIntent otherwise. The whole method runs inside
     * a New Relic method trace entered with a null trace.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        TraceMachine.startTracing("DeepLinkActivity")
        TraceMachine.enterMethod(null, "DeepLinkActivity#onCreate", null)
        super.onCreate(savedInstanceState)
        val data = intent.data

        // A null intent data or a uri without a host gives null here, which never equals the host
        // string, so such intents fall through to the other routes.
        if (data?.getHost() == getString(R.string.discover_app_link_host)) {
            // The visitor id is set before init, so the session request carries whatever value
            // visitorId holds at this moment.
            Branch.getInstance().setRequestMetadata("\$marketing_cloud_visitor_id", visitorId)
            Branch.sessionBuilder(this)
                .withCallback(linkHandler)
                .withData(intent?.data)
                .init()
        } else {
            val data = intent.extras
            /*
            * For Notification deep-link handling, it relies on the extra with key
            * _dId. If it is found, then we know the deep link was triggered
            * from a Notification
            * */
            if (data?.getString("_dId") != null) {
                handleIntentExtras()
            } else {
                /*
                * otherwise, we are processing a normal deep-link
                * */
                if (deepLinkTarget == DeepLinkUnset) {
                    // Reached only while the target is unset; if it was already set, this route
                    // opens nothing and does not call finish.
                    deepLinkTarget = parseIntent(intent)

                    openDeepLink(intent)
                }
            }
        }
        TraceMachine.exitMethod()
    }

    /**
     * Uses the same three routes as onCreate for an intent delivered to a running instance.
     * setIntent must come first because handleIntentExtras reads the activity's intent property,
     * not this parameter.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        val brazeDeliveryId = intent?.extras?.getString("_dId")
        /*
        * extract uri from intent to check if it is branch uri
        * */
        val uri: Uri? = intent?.data
        if (uri?.getHost() == getString(R.string.discover_app_link_host)) {
            Branch.getInstance().setRequestMetadata("\$marketing_cloud_visitor_id", visitorId)
            // Unlike onCreate, the builder gets no link data here and is re-initialised rather
            // than initialised.
            Branch.sessionBuilder(this)
                .withCallback(linkHandler)
                .reInit()
        } else {
            if (brazeDeliveryId != null) {
                handleIntentExtras()
            } else {
                /*
                * otherwise, this is a normal intent that should trigger deep linking
                * */
                if (deepLinkTarget == DeepLinkUnset) {
                    deepLinkTarget = parseIntent(intent)

                    openDeepLink(intent)
                }
            }
        }
    }

    /**
     * Open the real activity with the deep link's destination in an intent extra
     */
    fun openDeepLink(preparedIntent: Intent?) {
        // An external-browser target is handed to ExternalBrowserLauncher with its url, and
        // preparedIntent is ignored. Every branch ends in finish, so this is the last step of each
        // route that calls it.
        when (deepLinkTarget) {
            is DeepLinkExternalBrowser -> {
                ExternalBrowserLauncher.launchExternalBrowser(
                    this,
                    (deepLinkTarget as DeepLinkExternalBrowser).url
                )
            }
            else -> {
                // The name serves both as the forwarded intent's class and, in picture-in-picture
                // mode, as a suffix matched against each task's base activity; if no task matches,
                // nothing is started.
                val mainActivityName = getString(R.string.main_activity_name)

                // Safe calls make a null preparedIntent skip the extra and retargeting.
                preparedIntent?.putExtra("deeplink_intent_data", deepLinkTarget)
                // Retargets the same intent at the main activity. setFlags replaces any flags the
                // intent already had with CLEAR_TOP, which clears activities above an existing
                // instance of it in the task.
                preparedIntent
                    ?.setClassName(this, mainActivityName)
                    ?.setFlags(FLAG_ACTIVITY_CLEAR_TOP)

                /**
                 * If there is a PiP the existing activity must be brought to foreground instead of creating a new one
                 */
                if (isInPictureInPictureMode) {
                    (getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager)
                        .appTasks
                        .firstOrNull { it.taskInfo.baseActivity?.className?.endsWith(mainActivityName) == true }
                        ?.startActivity(this, preparedIntent, null)
                } else {
                    // Outside picture-in-picture, the intent starts from this activity's own
                    // context.
                    startActivity(preparedIntent)
                }
            }
        }
        // Also runs when no matching task was found in picture-in-picture mode.
        finish()
    }

    override fun onStart() {
        super.onStart()
        // Paired with activityStopped in onStop.
        ApplicationStateMonitor.getInstance().activityStarted()
    }

    override fun onStop() {
        super.onStop()
        ApplicationStateMonitor.getInstance().activityStopped()
    }
}

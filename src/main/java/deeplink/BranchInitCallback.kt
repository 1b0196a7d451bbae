/*
 * Handles the Branch SDK's init result: on success it reads three referring parameters and either
 * opens the canonical URL in an external browser or routes the activity's intent through
 * openDeepLink, while errors are only logged.
 */
package deeplink

import au.com.velsarex.deeplink.DeepLinkActivity
import app.deeplink.DeepLinkInit
import timber.log.Timber
import org.json.JSONObject
import io.branch.referral.Branch.BranchReferralInitListener as c_3
import io.branch.referral.BranchError as f_2

class BranchInitCallback(private val activity: Any) : c_3 {
    override fun onInitFinished(referringParams: JSONObject?, error: f_2?) {
        // The constructor accepts Any, but this cast throws unless a DeepLinkActivity was passed.
        val activity = activity as DeepLinkActivity
        if (error == null) {
            val isWebOnly = referringParams?.let { DeepLinkActivity.getJsonValue("\$web_only", it) }?.toString().orEmpty()
            val is3p = referringParams?.let { DeepLinkActivity.getJsonValue("\$3p", it) }?.toString().orEmpty()
            val branchIoUrl = referringParams?.let { DeepLinkActivity.getJsonValue("\$canonical_url", it) }?.toString().orEmpty()
            if (isWebOnly.isNotEmpty() && is3p.isNotEmpty()) {
                ExternalBrowserLauncher.launch(activity, branchIoUrl)
            } else {
                // A target already set is kept, and only the DeepLinkInit placeholder is replaced.
                if (activity.deepLinkTarget == DeepLinkInit) {
                    activity.deepLinkTarget = parseUrl(branchIoUrl)
                }
                activity.openDeepLink(activity.intent)
            }
        } else {
            Timber.tag("BRANCH SDK").e(error.message)
        }
    }
}

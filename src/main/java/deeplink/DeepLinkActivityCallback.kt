/*
 * Receives a visitor ID from the Adobe SDK and stores it on the activity, and a null ID throws.
 */
package deeplink

import au.com.velsarex.deeplink.DeepLinkActivity
import com.adobe.marketing.mobile.AdobeCallback

class DeepLinkActivityCallback(private val activity: DeepLinkActivity) :
    AdobeCallback<String> {
    override fun call(visitorId: String?) {
        activity.visitorId = visitorId!!
    }
}

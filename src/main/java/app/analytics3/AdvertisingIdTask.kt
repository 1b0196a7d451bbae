/*
 * Runs as a Callable, off the main thread when subscribed that way, and sends one track action. It
 * stores the advertising id on the manager and passes it to MobileCore. It then fills the
 * manager's global tracking template with brand, platform, marketing cloud id and that id, parses
 * the result as JSON and tracks it.
 */
package app.analytics3

import com.google.android.gms.ads.identifier.AdvertisingIdClient as AdvertisingIdProvider
import app.analytics2.toStringMap
import au.com.velsarex.analytics.adobe.AdobeAnalyticsManager
import com.adobe.marketing.mobile.MobileCore
import logging.Logger
import org.json.JSONObject
import java.util.concurrent.Callable

/**
 * Gets the user's advertising id, then sends the track event with it.
 */
class AdvertisingIdTask(private val manager: AdobeAnalyticsManager) : Callable<Unit> {

    override fun call() {
        try {
            // A null id from the provider is stored as an empty string.
            manager.visitorId = AdvertisingIdProvider.getAdvertisingIdInfo(manager.app).id ?: ""
            MobileCore.setAdvertisingIdentifier(manager.visitorId)
        } catch (e: java.lang.Exception) {
            Logger.error("Could not retrieve advertising ID: ${e.message}")
            // On any failure the id is reset to empty, so the template below is still filled and
            // sent.
            manager.visitorId = ""
        }

        val filledEvent = manager.globalTrackingData.toString().fill(
            "\${brand}" to "flash",
            "\${device}" to manager.source.platformName,
            "\${MCID}" to manager.marketingCloudId,
            "\${advertisingID}" to manager.visitorId)

        val event = JSONObject(filledEvent)

        // org.json reads "data.event.name" as one literal top-level key, not a path, so the filled
        // template must contain that exact key or getString throws.
        AdobeAnalyticsManager.trackAction(event.getString("data.event.name"), event.toStringMap())
    }
}

/*
 * Builds one analytics event from the page name and the caller's dimension maps, then hands it to
 * the player adapter. Keys are merged in this order: page, then dimensions, then
 * topLevelDimensions, then eventSource, so a later key overrides an earlier one. Selected keys are
 * copied into a separate top map. The content id keys are removed from the custom map. Set adapter
 * before calling fireEvent, or the event is only logged and dropped.
 */
package app.analytics

import app.adapter.PlayerAdapter
import app.core.AnalyticsCore
import app.logging.Logger
import app.options.AnalyticsOptions

class PlayerAnalytics(options: AnalyticsOptions, infinity: AnalyticsCore) {

    var settings: TrackingSettings
    var adapter: PlayerAdapter<Any>? = null
    var pageName: String = ""

    init {
        settings = TrackingSettings()
    }

    fun fireEvent(
        eventName: String,
        dimensions: Map<String, String>?,
        topLevelDimensions: Map<String, String>?,
        values: Map<String, Double>) {
        // A "page" key in either input map replaces this seed, and topLevelDimensions wins over
        // dimensions on shared keys.
        var newDimensions: MutableMap<String, Any> = mutableMapOf("page" to pageName)
        dimensions?.let {
            newDimensions.putAll(dimensions)
        }
        topLevelDimensions?.let {
            newDimensions.putAll(topLevelDimensions)
        }
        // Any eventSource the caller supplied is replaced by this value.
        newDimensions += mapOf("eventSource" to "Product Analytics")
        val topLevelDimensionsArr = arrayOf("contentid", "contentId", "contentID", "utmSource", "utmMedium", "utmCampaign", "utmTerm", "utmContent")
        val topLevelDimensionsArr2 = arrayOf("contentid", "contentId", "contentID")
        val topLevelDimensionsMap = mutableMapOf<String, Any>()
        for (value in topLevelDimensionsArr) {
            if (newDimensions.containsKey(value)) {
                topLevelDimensionsMap.put(value, newDimensions[value]!!)
            }
        }
        for (value in topLevelDimensionsArr2) {
            newDimensions.remove(value)
        }
        val dimensionsBuilder = mutableMapOf<String, Any>(
            "custom" to newDimensions,
            "top" to topLevelDimensionsMap)
        val playerAdapter = adapter
        @Suppress("UNCHECKED_CAST")
        val customDimensions = if (dimensionsBuilder.containsKey("custom")) {
            dimensionsBuilder["custom"]!! as MutableMap<String, Any>
        } else {
            mutableMapOf()
        }
        @Suppress("UNCHECKED_CAST")
        val topDimensions = if (dimensionsBuilder.containsKey("top")) {
            dimensionsBuilder["top"]!! as MutableMap<String, Any>
        } else {
            mutableMapOf()
        }
        // Without an adapter nothing is queued, so the event is lost.
        if (playerAdapter == null) {
            Logger.e("Adapter event cannot be fired since adapter is unavailable")
        } else {
            playerAdapter.fireEvent(eventName, customDimensions, values, topDimensions)
        }
    }
}

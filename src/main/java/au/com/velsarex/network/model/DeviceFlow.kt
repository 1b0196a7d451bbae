/*
 * Device flow settings; the JSON key refreshIntervalInSeconds maps to refreshInterval, and no
 * property has a default.
 */
package au.com.velsarex.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DeviceFlow(val enabled: Boolean, @Json(name = "refreshIntervalInSeconds") val refreshInterval: Long,
                      val timeout: Timeout, val rateLimit: RateLimit)

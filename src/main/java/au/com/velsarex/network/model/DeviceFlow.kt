package au.com.velsarex.network.model

import kp.Json
import kp.JsonClass

/**
 * refreshInterval holds seconds, read from "refreshIntervalInSeconds". None of the parameters have
 * defaults.
 */
@JsonClass(generateAdapter = true)
data class DeviceFlow(val enabled: Boolean, @Json(name = "refreshIntervalInSeconds") val refreshInterval: Long,
                      val timeout: Timeout, val rateLimit: RateLimit)

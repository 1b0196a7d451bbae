/*
 * Top-level device flow configuration: the JSON key configRefreshIntervalInSeconds maps to
 * configRefreshInterval, alongside the nested DeviceFlow.
 */
package au.com.velsarex.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DeviceFlowConfigApiModel(
    @Json(name = "configRefreshIntervalInSeconds") val configRefreshInterval: Long,
    val deviceFlow: DeviceFlow
)

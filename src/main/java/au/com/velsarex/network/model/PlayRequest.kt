/*
 * Request body for starting playback: asset, device, OS and capability fields, all nullable, with
 * contentType defaulting to an empty string.
 */
package au.com.velsarex.network.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PlayRequest(
    val assetId: String?,
    val canPlayHevc: Boolean?,
    val playerName: String?,
    val deviceBrand: String?,
    val deviceModel: String?,
    val osName: String?,
    val osVersion: String?,
    val udid: String?,
    val contentType: String? = "",
    val drm: Boolean?,
    val forceSdQuality: Boolean?
)

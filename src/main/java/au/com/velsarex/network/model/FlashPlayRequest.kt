/*
 * Builds the body of a play request; contentType is the only field with a default, the empty
 * string.
 */
package au.com.velsarex.network.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FlashPlayRequest(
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

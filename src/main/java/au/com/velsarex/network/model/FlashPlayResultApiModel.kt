package au.com.velsarex.network.model

import com.squareup.moshi.JsonClass
import media.PlayerEventRequestProvider

@JsonClass(generateAdapter = true)
data class FlashPlayResultApiModel(
  val data: List<FlashPlayData>?,
  val forAlpha: Boolean? = true
) : PlayerEventRequestProvider {

  // Taken from the first entry of the result list.
  val playerEventRequest = data?.firstOrNull()?.playerEventRequest

  /**
   * Null when data is null or empty; the value is computed once, when the object is built.
   */
  override fun toApiModel(): PlayerEventRequestApiModel? = playerEventRequest
}

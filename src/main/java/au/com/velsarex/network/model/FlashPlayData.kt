package au.com.velsarex.network.model

import android.os.Parcelable
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

/**
 * Every field is nullable, so a payload missing any key still parses; Parcelize lets instances
 * travel in Bundles.
 */
@Parcelize
@JsonClass(generateAdapter = true)
data class FlashPlayData(
  val assetId: String?,
  val assetTitle: String?,
  val categoryId: String?,
  val duration: Float?,
  val isLive: Boolean?,
  val isDrmProtected: Boolean?,
  val recommendedStream: FlashPlayStream?,
  val alternativeStreams: List<FlashPlayStream>?,
  val playerEventRequest: PlayerEventRequestApiModel?,
  val markers: List<Marker>?,
  /** The ad server's address for this play (its ad breaks); null without ads. */
  val adTag: String? = null
) : Parcelable

package au.com.velsarex.network.model

import com.squareup.moshi.JsonClass

/**
 * The still-watching config. StillWatchingConfigMapper copies the four values in this order into
 * StillWatchingModel(iconUrl, timerSeconds, copy, buttonLabel), so the names and types follow that
 * model (the document's own names).
 */
@JsonClass(generateAdapter = true)
data class StillWatchingConfigApiModel(
    val iconUrl: String? = null,
    val timerSeconds: Long? = null,
    val copy: String? = null,
    val buttonLabel: String? = null
)

package au.com.velsarex.network.model

import com.squareup.moshi.JsonClass

/**
 * The still-watching config. StillWatchingConfigMapper copies the four values in this order into
 * StillWatchingModel(iconUrl, timerSeconds, copy, buttonLabel), so the types follow that model.
 */
@JsonClass(generateAdapter = true)
data class StillWatchingConfigApiModel(
    val isEnabled: String? = null,
    val timeoutMs: Long? = null,
    val countdownMs: String? = null,
    val episodeLimit: String? = null
)

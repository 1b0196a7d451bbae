package au.com.velsarex.network.model

import com.squareup.moshi.JsonClass

/**
 * The sponsors config: the banners to pick from and how long one stays on screen.
 */
@JsonClass(generateAdapter = true)
data class SponsorsApiModel(
    val banners: List<Banner>? = null,
    val minimumDisplayTimeSeconds: Long = 0
)

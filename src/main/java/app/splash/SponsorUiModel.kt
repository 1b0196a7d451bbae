package app.splash

import au.com.velsarex.network.model.Banner

/**
 * The sponsor shown on the splash screen and how long the splash stays before navigating, in
 * milliseconds.
 */
data class SponsorUiModel(
    val isSponsorVisible: Boolean,
    val navigationDelay: Long,
    val banner: Banner?
)

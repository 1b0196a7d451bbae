/*
 * Feature switches sent to the receiver; hasUpNext defaults to false.
 */
package app.cast.model

data class FeatureFlags(
    val hasUpNext: Boolean = false
)

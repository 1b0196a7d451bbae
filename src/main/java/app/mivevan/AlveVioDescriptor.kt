/*
 * Marker description holding its id, text, start second and playing flag.
 */
package app.mivevan

data class AlveVioDescriptor(
    val alveVioId: Int,
    val description: String,
    val startPositionSecs: Long,
    val isCurrentlyPlaying: Boolean
)

/*
 * Marker spanning from a start to an end second; when only the positions are given, the defaults
 * make it the LIVE marker with id -100.
 */
package app.mivevan

data class AlveVioMarkerUiModel(
    val startPositionSecs: Long,
    val endPositionSecs: Long,
    val id: Int = LIVE_ID,
    val bias: Float = 1.0f,
    val code: String = LIVE,
    val descriptor: String = "",
    val isCurrentlyPlaying: Boolean = false
) {
    companion object {
        const val LIVE_ID = -100
        const val LIVE = "LIVE"
    }
}

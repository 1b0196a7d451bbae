package app.browse.model

/**
 * Model for key moments
 */
data class AlveVioModel(
    val id: Int = 0,
    val startPositionSecs: Long = 0,
    val endPositionSecs: Long = 0,
    val code: String? = null,
    val descriptor: String? = null
) {
    // The start and end, under the names the key moments presenter reads.
    val startPosition: Long get() = startPositionSecs
    val endPosition: Long get() = endPositionSecs
}

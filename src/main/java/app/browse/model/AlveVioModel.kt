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
)

package app.error

/**
 * Both fields have defaults, so PlayerError() is valid; equality compares message and code.
 */
data class PlayerError(
    val message: String = "Vidmora error occurred",
    val code: String = "418" // I'm a teapot
)

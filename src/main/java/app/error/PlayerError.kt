package app.error

/**
 * Both fields have defaults, so PlayerError() is valid; equality compares description and code.
 */
data class PlayerError(
    val description: String = "Vidmora error occurred",
    val code: String = "418" // I'm a teapot
) {
    val message: String get() = description

    /** A numeric code, as the related-content repository gives it. */
    constructor(description: String, code: Int) : this(description, code.toString())
}

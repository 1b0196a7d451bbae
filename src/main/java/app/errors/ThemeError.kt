package app.errors

/**
 * Errors raised while reading values from the current theme.
 */
sealed class ThemeError(message: String) : IllegalStateException(message) {
    class MissingAttribute(attrName: String) : ThemeError("\"$attrName\" attribute missing from theme")
}

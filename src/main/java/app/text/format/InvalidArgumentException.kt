/*
 * An IllegalArgumentException subtype that carries only the given message and no cause.
 */
package app.text.format

class InvalidArgumentException(errorMessage: String) : IllegalArgumentException(errorMessage)

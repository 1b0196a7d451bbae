/*
 * Exception subclass holding just a message; it adds no cause, code or other fields.
 */
package app.error

class StreamErrorException(
    message: String
) : Exception(message)

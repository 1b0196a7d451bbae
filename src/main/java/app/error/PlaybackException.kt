/*
 * Plain Exception subclass that carries only a message string and no cause.
 */
package app.error

class PlaybackException(
    message: String
) : Exception(message)

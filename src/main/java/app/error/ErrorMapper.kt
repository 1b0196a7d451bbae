/*
 * Contract for turning any Throwable into a PlayerError, either generally or through the network,
 * playback and timeout variants.
 */
package app.error

/**
 * Maps throwables to player errors.
 */
interface ErrorMapper {
    fun mapError(throwable: Throwable): PlayerError

    fun toNetworkError(throwable: Throwable): PlayerError

    fun toPlaybackError(throwable: Throwable): PlayerError

    fun toTimeoutError(throwable: Throwable): PlayerError
}

package player.error

/**
 * Retry strategies for playback errors.
 */
enum class RetryStrategy {
    NONE,

    MANIFEST,

    API,

    RETRY_LOWER_QUALITY
}

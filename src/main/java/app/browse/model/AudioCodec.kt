package app.browse.model

/**
 * UNSUPPORTED covers any codec other than the three named values.
 */
enum class AudioCodec {
    STANDARD,
    DOLBY_DIGITAL,
    DOLBY_DIGITAL_PLUS,
    /** Unsupported audio codec */
    UNSUPPORTED,
}

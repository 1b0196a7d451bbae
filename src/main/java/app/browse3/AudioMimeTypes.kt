/*
 * Maps each known audio codec to its MIME type string, and any other codec to audio/x-unknown.
 */
package app.browse3

import app.browse.model.AudioCodec

fun AudioCodec.audioMimeType() = when (this) {
    AudioCodec.STANDARD -> "audio/mp4a-latm"
    AudioCodec.DOLBY_DIGITAL -> "audio/ac3"
    AudioCodec.DOLBY_DIGITAL_PLUS -> "audio/eac3"
    else -> "audio/x-unknown"
}

/*
 * Exception whose message is required; as a data class, equality compares messages.
 */
package app.playback3

data class OTTDRMSystemException(override val message: String): Exception(message)

/*
 * Holds a timeout's heading, body text, try-again label and length in seconds, none of which may
 * be null.
 */
package au.com.velsarex.network.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Timeout(
    val heading: String,
    val inSeconds: Int,
    val text: String,
    val ctaTryAgain: String
) {
    // Hash and text form list inSeconds first, unlike the constructor order
    override fun hashCode(): Int {
        // Only hashCode and toString are overridden, so equals still compares all four fields, and
        // equal values still give equal hashes.
        var result = inSeconds.hashCode()
        result = 31 * result + heading.hashCode()
        result = 31 * result + text.hashCode()
        result = 31 * result + ctaTryAgain.hashCode()
        return result
    }

    override fun toString(): String =
        "Timeout(inSeconds=$inSeconds, heading=$heading, text=$text, ctaTryAgain=$ctaTryAgain)"
}

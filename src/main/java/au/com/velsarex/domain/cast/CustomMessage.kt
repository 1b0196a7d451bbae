/*
 * Describes a message by display type, action type and title, which JSON must supply, plus an
 * optional ContentDisplay.
 */
package au.com.velsarex.domain.cast

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CustomMessage(
    val displayType: String,
    val actionType: String,
    val title: String,
    val contentDisplay: ContentDisplay? = null
) {
    companion object {
        /**
         * Fixed list of five type strings; nothing in this class checks displayType or actionType
         * against it.
         */
        val MESSAGE_TYPES: List<String> = listOf(
            "marker",
            "up-next-play",
            "up-next-cancel",
            "try-again",
            "stillWatching"
        )
    }
}

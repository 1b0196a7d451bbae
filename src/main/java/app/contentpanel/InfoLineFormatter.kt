/*
 * Formats one info line for the joined info text, filling date placeholders from the line's start
 * time or stripping them when none parses.
 */
package app.contentpanel

import au.com.velsarex.network.model.ContentPanelApiModel

internal object InfoLineFormatter : (ContentPanelApiModel.InfoLine) -> String {

    override fun invoke(line: ContentPanelApiModel.InfoLine): String {
        val dt = line.startTime?.let { parseDateTime(it) }
        val value = when {
            dt != null -> line.value?.let { replaceDatePlaceholders(it, dt) }
            else -> line.value?.let { stripPlaceholders(it) }
        }

        // "dateTime" text is uppercased, "imdb" text gets "imdb " prefixed, and a null value gives
        // an empty string.
        return when (line.type) {
            "dateTime" -> value?.uppercase()
            "imdb" -> value?.let { "${line.type} $it" }
            else -> value
        }?.trim().orEmpty()
    }
}

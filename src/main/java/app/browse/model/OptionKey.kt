package app.browse.model

import kotlinx.parcelize.Parcelize

/**
 * The id of a player option in the tray; the option's index as a string.
 */
@Parcelize
data class OptionKey(val key: String) : CategoryId

package au.com.velsarex.player.mobile.tray.closedcaptions

import app.browse.model.Language

/**
 * One closed captions option and whether it is the selected one.
 */
data class ItemModel(
    val language: Language,
    var selected: Boolean = false
)

package app.player.playback2

import app.browse.model.CurrentVideo

/**
 * Observes clicks on content items.
 */
interface ContentClickListener {
    /**
     * Called with the item the user clicked.
     */
    fun onContentClick(content: CurrentVideo)
}

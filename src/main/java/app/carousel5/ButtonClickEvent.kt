package app.carousel5

import app.content3.Destination

/**
 * A click on a carousel tile or button. Only content clicks carry a destination; the other events
 * keep these defaults.
 */
interface ButtonClickEvent {
    val navDestination: Destination?
        get() = null
    val loadContentInPlace: Boolean
        get() = false
    val sourceItemTag: String
        get() = ""
    val sourcePanelId: String
        get() = ""
}

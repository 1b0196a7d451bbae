package holder

import app.controllers.Callback2

/**
 * Simple holder for [Callback2] model data.
 */
class MetadataHolder(
    val model: Callback2
) {
    /** Called when a playback ends; the holder keeps nothing per content, so there is nothing to drop. */
    fun resetContent() {
    }
}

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

    /** The player's handlers reach the analytics callback under these names too. */
    val callback: Callback2? get() = model
    val listener: Callback2? get() = model
}

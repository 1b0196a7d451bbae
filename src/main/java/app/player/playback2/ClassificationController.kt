package app.player.playback2

import au.com.velsarex.player.common.playback.view.ClassificationView
import au.com.velsarex.player.common.playback.viewmodel.PlaybackVM
import app.playerconfig.ClassificationViewConfig

/**
 * Controls the classification view on the video.
 */
class ClassificationController(
    val viewModel: PlaybackVM,
    val classificationView: ClassificationView,
    var classificationViewConfig: ClassificationViewConfig,
) {
    /**
     * Set by the observer after the first display. It suppresses later displays only while the
     * config is disabled.
     */
    var shown = false

    /**
     * Register this with the marker LiveData to drive the view.
     */
    val observer = ClassificationObserver(this)

    /** The classification settings, under the name the player's state handler reads. */
    val config: ClassificationViewConfig
        get() = classificationViewConfig
}

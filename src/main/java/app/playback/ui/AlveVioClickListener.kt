package app.playback.ui

import android.view.View
import app.browse.model.AnalyticsModel
import java.util.concurrent.TimeUnit

/**
 * Implements key moment click for video player
 *
 * @constructor
 *
 * @property fragment the fragment hosting the player
 */
class AlveVioClickListener(private val fragment: PlaybackFragment) : View.OnClickListener {

    /**
     * This implementation ensures the player jumps to the selected key moment tapped by the user
     */
    override fun onClick(view: View) {
        // Without a selected position, the click does nothing.
        fragment.playbackVm.currentUiState.miveVanUiState.selectedPosition?.let {
            with(fragment.playbackVm.miveVanVM) {
                selectedPositionSecs = it
                onMetaUpdatePosition()
                updateMarkers()
                notifyPositionChanged()
            }
            // The position is in seconds: 90 becomes 90000 ms. The Int cast overflows past
            // 2147483647 ms.
            fragment.playerController.seekToClamped(TimeUnit.SECONDS.toMillis(it).toInt())
            // Uses the first marker starting at exactly that second. With no match, the event
            // still fires with an empty code.
            fragment.playbackVm.currentUiState.miveVanUiState.miveVan?.find { marker ->
                marker.startPositionSecs == it
            }.run {
                fragment.playbackVm.analytics.listener?.onEvent(
                    AnalyticsModel.AlveVioSelected(this?.code ?: "")
                )
            }
        }
    }
}

/*
 * Pushes the controller's current state to the playback UI and to dependent view models on each
 * tick. Position and duration come from the controller already stripped of ad time. They fill the
 * player view and the title and subtitle texts, then go to miveVanVM in whole seconds. adVM
 * instead receives the player's raw times.
 */
package app.player.playback2

import app.player.ads.AdsTimeCalculator
import app.ui.time.TimeFormatter
import java.util.Formatter
import java.util.concurrent.TimeUnit

/**
 * Handles the update of the playback progress UI based on the current position and duration.
 * This function updates the play position, buffered position, and total duration on the UI.
 */
internal class ProgressUpdateAction(val controller: PlaybackController) :
    (Long) -> Unit {
    override fun invoke(position: Long) {

        val position = controller.bufferedPosition
        val duration = controller.duration
        val playbackVm = controller.viewModel
        val player = controller.player
        val shownBufferedPosition = playbackVm.adjustPosition(
            player?.seekBackIncrement ?: 0L,
            RemovingAdsFunctionSecond
        )
        var shownPosition = position
        // Live streams show an offset from the end: position 50000 with duration 60000 shows
        // -10000.
        if (controller.isLive) {
            shownPosition -= duration
        }
        controller.controls.playerView.apply {
            setPosition(position)
            setBufferedPosition(shownBufferedPosition)
            setDuration(duration)
        }


        // Skipped while scrubbing so SeekBarListener's scrub text is not overwritten.
        if (!controller.seeking) {
            controller.controls.titleView.text = TimeFormatter.format(
                millis = shownPosition,
                sb = StringBuilder(),
                formatter = Formatter()
            )
        }
        controller.controls.subtitleView.text = TimeFormatter.format(
            millis = duration,
            sb = StringBuilder(),
            formatter = Formatter()
        )
        val positionDuration = AdsTimeCalculator.toDuration(player?.currentPosition)
        val bufferedDuration = AdsTimeCalculator.toDuration(player?.seekBackIncrement)
        val miveVanController = playbackVm.miveVanVM
        // Whole seconds truncate: 59999 ms gives 59. A duration under 1000 ms or a negative
        // position skips every miveVan update below.
        val totalMsInSeconds = TimeUnit.MILLISECONDS.toSeconds(duration)
        val positionMsInSeconds = TimeUnit.MILLISECONDS.toSeconds(position)
        if (totalMsInSeconds > 0 && positionMsInSeconds >= 0) {
            miveVanController.durationMillis = totalMsInSeconds
            miveVanController.positionMillis = positionMsInSeconds
            miveVanController.updateRevealedDescriptors()
            miveVanController.updateNextAlveVio()
            miveVanController.updateSelectedRange()
            miveVanController.selectClosestAlveVio()
            miveVanController.updateHighlightedDescriptors()
        }
        // Receives the player's times unadjusted for ads.
        playbackVm.adVM.onPlayerPositionChanged(positionDuration, bufferedDuration)
    }
}

/*
 * Handles scrubbing on the time bar. Start sets the controller's seeking flag and sends
 * ScrubStart. Move rewrites the title with the scrub position. Stop seeks and then clears the
 * flag, so ProgressUpdateAction stops writing the title only for the span of a scrub.
 */
package app.player.playback2

import androidx.media3.ui.TimeBar
import app.browse.model.AnalyticsModel
import app.player.ads.AdsTimeCalculator
import app.player.command.PlayerCommand
import app.ui.time.TimeFormatter
import app.browse.model.AdGroup as Insight
import java.time.Duration
import java.util.Formatter

internal class SeekBarListener(private val controller: PlaybackController) :
    TimeBar.OnScrubListener {
    override fun onScrubMove(timeBar: TimeBar, position: Long) {

        var shownPosition = position
        // Same live offset as the progress updater, so the text does not jump when scrubbing ends.
        if (controller.isLive) {
            shownPosition -= controller.duration
        }
        controller.controls.titleView.text = TimeFormatter.format(
            millis = shownPosition,
            sb = StringBuilder(),
            formatter = Formatter()
        )

    }

    override fun onScrubStop(timeBar: TimeBar, position: Long, canceled: Boolean) {
        // SeekCommand gets the raw time-bar position, while seekTo below gets it converted by
        // adding ad time. The canceled flag is not checked, so a canceled scrub still seeks.
        controller.player?.onScrubEvent(PlayerCommand.SeekCommand(position))
        val callback = controller.viewModel.playerAnalytics.callback

        callback?.handle(AnalyticsModel.SeekStartEvent)
        controller.player?.seekTo(controller.viewModel.adjustPosition(position, AddingAdsSeekFunction))
        controller.seeking = false
    }

    override fun onScrubStart(timeBar: TimeBar, position: Long) {
        controller.seeking = true
        controller.player?.onScrubEvent(PlayerCommand.ScrubStartCommand)
    }

    /**
     * Maps content time to player time for the seek on scrub stop.
     */
    object AddingAdsSeekFunction : (Duration, List<Insight>) -> Duration {
        override fun invoke(p1: Duration, p2: List<Insight>): Duration {
            return AdsTimeCalculator.addingAds(p1, p2)
        }
    }
}

package app.playback.ui

import androidx.media3.ui.TimeBar
import app.browse.model.AnalyticsModel

/**
 * Only the start of a scrub is reported, as SeekStart. The other callbacks do nothing.
 */
class TimeBarSeekListener(private val fragment: PlaybackFragment) : TimeBar.OnScrubListener {
    override fun onScrubStart(timeBar: TimeBar, position: Long) {
        fragment.playbackVm.analytics.callback?.handle(AnalyticsModel.SeekStart)
    }

    override fun onScrubMove(timeBar: TimeBar, position: Long) {

    }

    override fun onScrubStop(timeBar: TimeBar, position: Long, canceled: Boolean) {

    }
}

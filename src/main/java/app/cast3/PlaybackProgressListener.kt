/*
 * Turns each remote progress update into time bar, text and button state on an EvsaNiaView and
 * reports it to the view's ProgressListener. The position is always stored in pendingPositionMs,
 * and everything else runs only under the guard below. With remote media, values are rebased on
 * the live seekable range and a position near its end counts as live; otherwise the raw position
 * and duration are used, clamped at 0.
 */
package app.cast3

import android.view.View
import app.player.control.CastControlSource
import androidx.media3.common.util.Util
import com.google.android.gms.cast.framework.media.RemoteMediaClient

/**
 * Listener for playback progress updates.
 */
class PlaybackProgressListener(
    private val controlsView: EvsaNiaView
) : RemoteMediaClient.ProgressListener {
    override fun onProgressUpdated(positionMs: Long, durationMs: Long) {
        // This is stored before the guard, so the latest position is kept even when the views are
        // not updated.
        controlsView.pendingPositionMs = positionMs
        // Views update only in IDLE, and only when there is no control view or it is visible.
        if (controlsView.state ==
            EvsaNiaView.PlaybackState.IDLE &&
            controlsView.controlSet.playerControlView.let { it == null || it.isVisible }) {
            // Any player is detached from the control view before its views are written here.
            if (controlsView.controlSet.playerControlView?.getPlayer() != null) {
                controlsView.controlSet.playerControlView?.setPlayer(null)
            }
            // For remote media, duration is the live seekable range end minus its start, and the
            // position is offset by the start. For example, end 600000, start 60000 and position
            // 300000 give duration 540000 and position 240000. A missing client counts as 0.
            val adjustedDuration = (if (controlsView.hasRemoteMedia()) {
                (controlsView
                    .getRemoteMediaClient()?.approximateLiveSeekableRangeEnd
                    ?: 0L) -
                        (controlsView
                            .getRemoteMediaClient()?.approximateLiveSeekableRangeStart
                            ?: 0L)
            } else {
                durationMs
            })
            val adjustedPosition = (if (controlsView.hasRemoteMedia()) {
                positionMs - (controlsView
                    .getRemoteMediaClient()?.approximateLiveSeekableRangeStart
                    ?: 0L)
            } else {
                positionMs
            })
            // Live means within 20 s of the seekable range end. For example, end 600000 and position 590000 leave
            // 10000, so it is live.
            val timeToEnd = (controlsView
                .getRemoteMediaClient()?.approximateLiveSeekableRangeEnd ?: 0L) - positionMs
            // Without remote media the stream is never treated as live.
            val isLive = controlsView.hasRemoteMedia() &&
                    timeToEnd < 20000L
            // Clamping at 0 covers a position before the range start; position 50000 with start
            // 60000 gives 0.
            val progress = if (controlsView.hasRemoteMedia()) {
                adjustedPosition.coerceAtLeast(0L)
            } else {
                positionMs.coerceAtLeast(0L)
            }
            val duration = (if (controlsView.hasRemoteMedia()) {
                adjustedDuration.coerceAtLeast(0L)
            } else {
                durationMs.coerceAtLeast(0L)
            })
            controlsView.listener.onProgress(
                progress,
                duration,
                controlsView.hasRemoteMedia()
            )

            // hideTotal is true when the width left for the time texts is narrower than two
            // duration texts, five spacings and the separator; expanded controls and a zero
            // duration never hide. For example, width 1080 with buttons 120, spacing 16 and a
            // progress bar of 400 leaves 168, while a text width of 100 and a separator of 8 need
            // 288, so the total hides.
            val hideTotal = controlsView.controlSet.castControlSource != CastControlSource.EXPANDED_CONTROL &&
                    duration != 0L &&
                    (controlsView.activity.resources.displayMetrics.widthPixels -
                            controlsView.buttonSize.value * 4 -
                            controlsView.spacing.value * 2 -
                            controlsView.progressBarSize.value) <
                    controlsView.getTimeTextWidth(duration) * 2 +
                    controlsView.spacing.value * 5 +
                    controlsView.timeSeparatorWidth.value
            // For example, duration 540000 and progress 530000 leave 10000, which disables
            // fast-forward below.
            val remainingDuration = duration - progress
            val scrubbing = controlsView.getRemoteMediaClient()
                ?.mediaStatus?.isPlayingAd == true
            controlsView.controlSet.timeBar.apply {
                (this as? View)?.visibility = View.VISIBLE
                this.setDuration(duration)
                this.setPosition(progress)
                // The time bar is disabled for a zero duration or while an ad plays.
                this.setEnabled(duration > 0 && !scrubbing)
            }
            controlsView.controlSet.durationTextView.apply {
                // The total is shown only for a positive duration, enough width and no remote
                // media.
                visibility = if (duration > 0 &&
                    !hideTotal && !controlsView.hasRemoteMedia()) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
                text = Util.getStringForTime(
                    controlsView.stringBuilder.value,
                    controlsView.formatter.value,
                    duration
                )
                // Mini controls set both time texts to the width of the duration text.
                if (controlsView.controlSet.castControlSource == CastControlSource.MINI_CONTROL) {
                    val params = layoutParams
                    params.width = controlsView.getTimeTextWidth(duration)
                    layoutParams = params
                }
            }

            controlsView.controlSet.positionTextView.apply {
                visibility = if (isLive) View.GONE else View.VISIBLE
                // Remote media that is not live shows a negative offset from the end, with a
                // leading minus; progress 240000 and duration 540000 give -300000.
                text = Util.getStringForTime(
                    controlsView.stringBuilder.value,
                    controlsView.formatter.value,
                    if (controlsView.hasRemoteMedia() && !isLive) {
                        progress - duration
                    } else {
                        progress
                    }
                )
                // This reads the durationTextView visibility set just above, so the duration block
                // must run first.
                gravity = android.view.Gravity.CENTER_VERTICAL or
                        if (controlsView.controlSet.durationTextView.visibility == View.VISIBLE) {
                            android.view.Gravity.END
                        } else {
                            android.view.Gravity.CENTER_HORIZONTAL
                        }
                if (controlsView.controlSet.castControlSource == CastControlSource.MINI_CONTROL) {
                    val params = layoutParams
                    params.width = controlsView.getTimeTextWidth(duration)
                    layoutParams = params
                }
            }

            controlsView.controlSet.timeSeparator.visibility =
                if (duration > 0) View.VISIBLE else View.GONE
            controlsView.controlSet.timeContainer?.visibility =
                if (controlsView.hasRemoteMedia()) View.GONE else View.VISIBLE
            // Rewind needs more than 15 s of progress, and fast-forward needs more than 15 s
            // remaining.
            controlsView.controlSet.rwImageView.isEnabled =
                progress > 15000L
            controlsView.controlSet.ffImageView.isEnabled =
                remainingDuration > 15000L
            controlsView.controlSet.liveButton?.apply {
                visibility =
                    if (controlsView.hasRemoteMedia()) View.VISIBLE else View.GONE
                // The live button is enabled only when playback is behind the live edge.
                isEnabled = !isLive
            }
        }
    }
}

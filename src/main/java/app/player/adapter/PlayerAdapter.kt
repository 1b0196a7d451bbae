/*
 * Feeds player callbacks into the metrics base adapter, reacting to playback start, position jumps
 * and player errors. While the facade reports scrubbing, the start and discontinuity handlers
 * return at once. A discontinuity is handled by its integer reason: playhead resets are sent, a
 * seek may begin, and an active ad may end a seek. The handlers read and change state inherited
 * from the base class: the flags, the snapshot holder, the parameter maps and the registered
 * listeners.
 */
package app.player.adapter

import androidx.media3.common.PlaybackException as PlayerError
import com.npaw.youbora.lib6.YouboraLog as LogWriter
import app.logging.PlaybackSnapshot
import app.metrics.BasePlayerAdapter
import androidx.media3.common.Player as PlaybackEngine
import app.player4.PlayerFacade
import app.player.events.EventDispatcher
import app.player.events.PlayerEventSource.SeekEventListener
import app.util.ParamMerger

class PlayerAdapter(private val player: PlayerFacade, val enableWarnings: Boolean) :
    BasePlayerAdapter(player) {

    override fun onPlaybackStart() {
        // the base implementation is not invoked
        if (player.isScrubbing) return
    }


    override fun onPositionDiscontinuity(
        reason: Int,
        oldPosition: PlaybackEngine.PositionInfo,
        newPosition: PlaybackEngine.PositionInfo
    ) {
        // Scrubbing returns before anything is logged or sent, so no playhead, seek or start event
        // comes out of a scrub.
        if (player.isScrubbing) return

        LogWriter.debug("onPositionDiscontinuity: reason - $reason, oldPosition - ${oldPosition.positionMs}, newPosition - ${newPosition.positionMs}")

        if (getLastPlayhead() != currentPlayhead) {
            // playhead differs from the tracked one
            val data = mutableMapOf<String, String>()
            // A playhead of "-1" is sent both on a playhead mismatch and for reason 4, so one
            // discontinuity can send this event twice.
            data["playhead"] = "-1"
            sendEvent(data)
            getLastPlayhead()
        }

        if (reason == 4) {
            val data = mutableMapOf<String, String>()
            data["playhead"] = "-1"
            sendEvent(data)
            getLastPlayhead()
        }

        if (reason == 1) {
            val data = HashMap<String, String>()
            val noSeekConfig = ads?.run {
                // If ads is null, noSeekConfig is null; only an explicit true suppresses seek
                // handling.
                isStarted() && config.skipSeekEvents
            }
            LogWriter.reportLogMessage(
                LogWriter.Level.SILENT,
                "[PlayerAdapter:$adapterId] fireSeekBegin noSeekConfig:$noSeekConfig flags.isJoined: ${flags.isJoined} flags.isSeeking: ${flags.isSeeking} flags.isBuffering: ${flags.isBuffering}"
            )

            if (noSeekConfig != true) {

                // While flags.isSeeking is already true, further discontinuities of this reason
                // send no second onSeekBegin.
                if (flags.isJoined && !flags.isSeeking) {
                    if (flags.isBuffering) {
                        LogWriter.info("Converting current buffer to seek")
                        // The fields are copied into a new snapshot before lastSnapshot.reset(),
                        // so the reset does not wipe the values just taken over.
                        stateHolder.snapshot = stateHolder.lastSnapshot.run {
                            PlaybackSnapshot().also {
                                it.position = position
                                it.duration = duration
                                it.bufferedPosition = bufferedPosition
                                it.bufferedDuration = bufferedDuration
                            }
                        }
                        stateHolder.lastSnapshot.reset()
                        // Pending params are merged before the clear; reversing these two calls
                        // would drop them.
                        playbackParams.putAll(pendingParams)
                        pendingParams.clear()
                        flags.isBuffering = false
                    } else {
                        stateHolder.snapshot.clear()
                    }
                    ParamMerger.merge(playbackParams, data)
                    flags.isSeeking = true
                    eventListeners.filterIsInstance<SeekEventListener>().forEach {
                        it.onSeekBegin()
                    }
                }
            }
        }
        if (reason == 0 && ads?.isAdActive == true) {
            handleSeekEnd()
        }

        if (reason != 4) {
            if (!isSessionActive) {
                EventDispatcher.dispatchStart(this)
            }

            // A null duration keeps the previous lastDuration.
            duration?.let { lastDuration = it }

            progressTimer?.stop()
        }
    }


    override fun onPlayerError(error: PlayerError) {
        if (enableWarnings) {
            // A player error is reported to metrics only when warnings are enabled, but it is
            // always logged below.
            reportError(
                error.errorCode.toString(), "Warning: ${error.message}",
                error.stackTraceToString(), error
            )
        }

        LogWriter.error("onPlayerError: ${error.message}")
    }
}

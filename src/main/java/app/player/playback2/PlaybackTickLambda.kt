/*
 * On each tick while the player is playing, counts ticks in PlaybackTickState. It reports to the
 * TrackSelectionListener a video track wider and taller than the current format, or a bitrate
 * above the threshold.
 */
package app.player.playback2

import app.player4.PlayerFacade
import mapper.toVideoTrack
import track.VideoTrack

class PlaybackTickLambda(private val player: PlayerFacade, private val tickState: PlaybackTickState, private val listener: TrackSelectionListener) : Function1<Long, Unit> {

    override fun invoke(tick: Long) {
        if (player.isPlaying) {
            tickState.tickCount++
            val format: m4.u_2? = player.self.videoFormat
            val oldTrack: VideoTrack? = format?.toVideoTrack(true, true)
            val newTrack: VideoTrack? = player.videoTracks.maxByOrNull { it.width }
            if (oldTrack != null && newTrack != null) {
                // A track of higher resolution than the current one is available
                if (oldTrack.width < newTrack.width && oldTrack.height < newTrack.height) {
                    // Both dimensions must be strictly larger, and this fires again on every tick
                    // while that holds.
                    listener.onTracksChanged(oldTrack, newTrack)
                }
                if (tickState.bitrateThreshold > 0) {
                    val playbackInfo: t4.f_2? = player.playbackInfo
                    val bitrate = playbackInfo?.i ?: 0
                    // thresholdNotified latches, so a threshold of 3000 with a bitrate of 3500
                    // notifies once. A null playbackInfo gives 0, which never exceeds a positive
                    // threshold.
                    if (!tickState.thresholdNotified && bitrate > tickState.bitrateThreshold) {
                        tickState.thresholdNotified = true
                        listener.onBitrateThresholdReached(bitrate)
                    }
                }
            }
        }
    }
}

/*
 * Receives higher-resolution track availability and bitrate threshold crossings from the tick
 * callback.
 */
package app.player.playback2

import app.video.VideoTrack

interface TrackSelectionListener{
    fun onTracksChanged(oldTrack: VideoTrack, newTrack: VideoTrack)
    fun onBitrateThresholdReached(bitrate: Int)
}

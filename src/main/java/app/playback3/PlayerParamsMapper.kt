package app.playback3

import app.browse.model.PlaybackModel
import app.browse.model.PlayerParams

/**
 * The player parameters of a loaded playback, as the host's listeners and the tray take them: its
 * video, opened from no tray channel or category, with multi-view allowed.
 */
fun convertConfig(model: PlaybackModel): PlayerParams =
    PlayerParams(model.currentVideo.videoId, null, null, true)

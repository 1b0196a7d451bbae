/*
 * Pairs the next video with the current one, which may be null.
 */
package app.player.playback2

import app.browse.model.CurrentVideo
import app.browse.model.NextVideoModel

data class UpNextUiModel(
    val nextVideo: NextVideoModel,
    val currentVideo: CurrentVideo?
)

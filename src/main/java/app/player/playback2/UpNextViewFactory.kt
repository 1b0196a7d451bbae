/*
 * Builds an up-next tile for a next video, wired to a callback, and a player view for a playback.
 */
package app.player.playback2

import android.view.View
import app.browse.model.NextVideoModel
import app.browse.model.PlaybackModel
import app.playback.ui.UpNextTileView
import app.playback.ui.UpNextVideoLambda

interface UpNextViewFactory {
    fun createUpNextView(nextVideo: NextVideoModel, callback: UpNextVideoLambda): UpNextTileView
    fun createPlayerView(playback: PlaybackModel): View
}

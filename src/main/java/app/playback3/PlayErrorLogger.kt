/*
 * Error callback that logs a playback failure, tagged with the video it concerns.
 */
package app.playback3

import app.browse.model.VideoId
import app.logging.Logger

class PlayErrorLogger(private val content: VideoId) : Function1<Throwable, Unit> {
    override operator fun invoke(error: Throwable) {
        Logger.e(error, "Play Error for video $content")
    }
}

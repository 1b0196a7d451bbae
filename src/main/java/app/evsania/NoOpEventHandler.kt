/*
 * A video-id callback that does nothing with any id it receives.
 */
package app.evsania

import app.browse.model.VideoId

public object NoOpEventHandler : Function1<VideoId, Unit> {
    override fun invoke(videoId: VideoId) {
    }
}

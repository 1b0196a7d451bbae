/*
 * Forwards each emitted CurrentVideo to the host fragment's onVideoClicked.
 */
package app.player.control2

import app.browse.model.CurrentVideo

class PlaybackEventHandler(private val host: MobilePlayerFragment) : (CurrentVideo) -> Unit {

    override fun invoke(currentVideo: CurrentVideo) {
        host.onVideoClicked(currentVideo)
    }
}

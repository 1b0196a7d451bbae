package app.bridge

import app.browse.model.CurrentVideo
import app.playback.ui.PlaybackFragment
import app.player.playback2.ContentClickListener

// Shared implementation of several single-method interfaces; each call is forwarded to the wrapped delegate.
class DelegatingHandler(val delegate: Any?) :
    ContentClickListener {

    /**
     * Works only when the delegate is a PlaybackFragment; any other delegate fails the cast.
     */
    override fun onContentClick(currentVideo: CurrentVideo) {
        (delegate as PlaybackFragment).loadVideo(currentVideo.video)
    }
}

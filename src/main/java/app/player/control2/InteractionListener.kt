package app.player.control2

import app.playback.ui.PlaybackFragment

/**
 * Handed to [PlaybackActivity.onStateChange]: the playback fragment and the mobile player fragment
 * whose controls a user interaction shows again.
 */
class InteractionListener(
    val playbackFragment: PlaybackFragment,
    val mobilePlayerFragment: MobilePlayerFragment
)

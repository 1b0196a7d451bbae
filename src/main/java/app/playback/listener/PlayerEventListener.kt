/*
 * Declares four callbacks, each receiving one fragment of a different type; the interface holds no
 * state and requires no call order.
 */
package app.playback.listener

import app.player.control2.MobilePlayerFragment
import app.playback.ui.PlaybackFragment
import player.tray.MultiViewTrayFragment
import ud.MultiPlaybackFragment

interface PlayerEventListener {

    fun onStateChanged(st: PlaybackFragment)

    fun onPlayerEvent(playerFragment: MobilePlayerFragment)

    fun onTrackChanged(trayFragment: MultiViewTrayFragment)

    fun onAdEvent(multiPlaybackFragment: MultiPlaybackFragment)
}

package tracking

import app.browse.model.YouboraModel

/**
 * What the analytics trackers read of the player: the playback's Youbora model, the player's id
 * and version, and whether it is available.
 */
interface PlayerInfoProvider {
    val playbackInfo: YouboraModel?
    val playerId: String?
    val playerVersion: String?
    val isPlayerAvailable: Boolean
}

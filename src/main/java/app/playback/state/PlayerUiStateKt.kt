/*
 * Exposes the current player's video id, or null without params.
 */
package app.playback.state

import app.browse.model.VideoId

val PlayerUiState.playerInfo: VideoId?
    get() {
        return playerId?.videoId
    }

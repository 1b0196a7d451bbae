package app.controllers

import app.browse.model.PlaybackModel
import app.browse.model.YouboraModel

/** Represents player information. */
internal interface PlayerInfo {

  /** Returns the player ID. */
  fun getPlayerId(): String

  /** Builds a Youbora model. */
  fun buildYouboraModel(playbackModel: PlaybackModel): YouboraModel

  fun getPlayerVersion()

  /** Returns a boolean indicating whether the player is active. */
  fun isActive(): Boolean

}

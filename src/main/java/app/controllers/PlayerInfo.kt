package app.controllers

import app.browse.model.PlaybackModel
import app.browse.model.YouboraModel

/** Represents player information. */
interface PlayerInfo {

  /** Returns the player ID. */
  val playerId: String

  /** Builds a Youbora model. */
  fun build(playbackModel: PlaybackModel?): YouboraModel

  val playerVersion: String?

  /** Returns a boolean indicating whether the player is active. */
  fun isActive(): Boolean

}

package app.controllers

import app.browse.model.AnalyticsModel

/** A callback function for a data model. */
interface Callback2 {

  /** Handles the given data model. */
  fun handle(model: AnalyticsModel)

  /** The same as handle, under the name the player's click handlers use. */
  fun onEvent(model: AnalyticsModel) = handle(model)
}

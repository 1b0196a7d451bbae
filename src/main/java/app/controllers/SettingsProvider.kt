package app.controllers

import app.browse.model.AlveVioModel
import io.reactivex.Observable

/** Provider for a settings observable. */
interface SettingsProvider {

  /** Returns the settings observable. */
  val settings: Observable<List<AlveVioModel>>
}

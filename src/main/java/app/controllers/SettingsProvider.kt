package app.controllers

import tp.Observable

/** Provider for a settings observable. */
internal interface SettingsProvider {

  /** Returns the settings observable. */
  fun getObservable(): Observable<*>
}

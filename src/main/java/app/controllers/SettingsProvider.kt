package app.controllers

import io.reactivex.Observable

/** Provider for a settings observable. */
interface SettingsProvider {

  /** Returns the settings observable. */
  fun getObservable(): Observable<*>
}

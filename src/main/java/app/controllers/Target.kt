package app.controllers

import app.browse.model.Language

/** Represents a target for closed captions. */
interface Target {

  /** Returns the closed captions settings. */
  fun getClosedCaptionsSettings(): Language

  /** Sets the closed captions settings. */
  fun setClosedCaptionsSettings(language: Language)
}

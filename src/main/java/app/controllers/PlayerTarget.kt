package app.controllers

import app.browse.model.Language

/** [Target] in property form, as the stored player settings give it. */
internal interface PlayerTarget {

  /** The closed captions settings. */
  var closedCaptionsSettings: Language
}

package app.controllers

import app.browse.model.AudioFormat

/** [Pipeline] in property form, as the stored player settings give it. */
internal interface PlayerPipeline {

  /** The quality of audio processing. */
  var audioQuality: AudioFormat
}

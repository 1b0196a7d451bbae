package app.controllers

import app.browse.model.AudioFormat

/** Pipeline interface for audio quality. */
interface Pipeline {

  /** Returns the quality of audio processing. */
  fun getAudioQuality(): AudioFormat

  /** Sets the quality of audio processing. */
  fun setAudioQuality(audioQuality: AudioFormat)
}

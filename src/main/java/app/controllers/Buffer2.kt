package app.controllers

import app.browse.model.DefinitionLevel
import io.reactivex.Single as Call2

/** Represents a buffer. */
interface Buffer2 {

  /** Returns the video quality of the buffer. */
  fun getVideoQuality(): DefinitionLevel

  /** Sets the video quality of the buffer. */
  fun setVideoQuality(definitionLevel: DefinitionLevel)

  /** Processes the given video. */
  fun processVideo(video: ArrayList<*>): Call2<*>

  /** Returns the capacity of the buffer. */
  fun getCapacity(): Int
}

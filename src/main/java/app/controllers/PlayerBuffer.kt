package app.controllers

import app.browse.model.Definition
import app.browse.model.DefinitionLevel
import io.reactivex.Single

/** [Buffer2] in property form, as the stored player settings give it. */
interface PlayerBuffer {

  /** The video quality of the buffer. */
  var videoQuality: DefinitionLevel

  /** The capacity of the buffer. */
  val capacity: Int

  /** The definitions allowed for the given video tracks. */
  fun process(videoTracks: ArrayList<*>): Single<List<Definition>>
}

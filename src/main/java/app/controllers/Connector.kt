package app.controllers

import app.browse.model.VideoId
import app.browse.model.NextVideoModel
import io.reactivex.Single as MetadataSource

/** Defines a connection to a video. */
interface Connector : ErrorHandler {

  /** Opens a connection to the given video. */
  fun open(videoId: VideoId): MetadataSource<NextVideoModel>

  /** Returns true if the connection is ready. */
  fun isReady(): Boolean
}

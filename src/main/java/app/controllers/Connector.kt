package app.controllers

import app.browse.model.VideoId
import hq.MetadataSource

/** Defines a connection to a video. */
internal interface Connector : ErrorHandler {

  /** Opens a connection to the given video. */
  fun open(videoId: VideoId): MetadataSource

  /** Returns true if the connection is ready. */
  fun isReady(): Boolean
}

package app.controllers

import app.browse.model.VideoId
import hq.MappedObservable

/** Factory for creating sessions. */
internal interface SessionFactory {

  /** Creates a session for the given video ID. */
  fun createSession(videoId: VideoId): MappedObservable
}

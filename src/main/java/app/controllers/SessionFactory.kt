package app.controllers

import app.browse.model.VideoId
import app.browse.model.TimedItem
import io.reactivex.Single as MappedObservable

/** Factory for creating sessions. */
interface SessionFactory {

  /** Creates a session for the given video ID. */
  fun createSession(videoId: VideoId): MappedObservable<TimedItem>
}

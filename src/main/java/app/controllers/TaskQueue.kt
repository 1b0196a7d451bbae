package app.controllers

import app.browse.model.ScreenLayout
import app.browse.model.VideoId
import app.playerconfig.PlaybackViewConfig
import hq.Observable

/** Represents a task queue. */
internal interface TaskQueue {

  /** Returns the observable queue. */
  fun getObservableQueue(): Observable

  /** Enqueues a task. */
  fun enqueue(videoId: VideoId, playbackParams: ScreenLayout, list: ArrayList<*>)

  /** Dequeues a task. */
  fun dequeue(videoId: VideoId, playbackParams: ScreenLayout, list: ArrayList<*>)

  /** Creates a playback view configuration. */
  fun createPlaybackViewConfig(playerSize: Int, screenLayout: ScreenLayout): PlaybackViewConfig

}

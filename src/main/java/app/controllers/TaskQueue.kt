package app.controllers

import app.browse.model.ScreenLayout
import app.browse.model.VideoId
import app.playerconfig.PlaybackViewConfig
import io.reactivex.Observable

/** Represents a task queue. */
interface TaskQueue {

  /** Returns the observable queue. */
  fun getQueue(): Observable<List<ScreenLayout>>

  /** Enqueues a task. */
  fun enqueue(videoId: VideoId, playbackParams: ScreenLayout, list: ArrayList<VideoId>)

  /** Dequeues a task. */
  fun dequeue(videoId: VideoId, playbackParams: ScreenLayout, list: ArrayList<VideoId>)

  /** Creates a playback view configuration. */
  fun createTask(playerSize: Int, screenLayout: ScreenLayout): PlaybackViewConfig

}

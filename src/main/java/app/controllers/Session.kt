package app.controllers

import app.browse.model.PlaybackModel
import app.browse.model.PlaybackState
import app.browse.model.VideoId
import app.playerconfig.ExoplayerSettingConfig
import io.reactivex.Single as SessionBuilder
import io.reactivex.Completable

/** Represents a session. */
interface Session : ErrorHandler {


  /** Returns a boolean indicating whether the session is enabled. */
  fun isEnabled(): Boolean

  /** Resets the session. */
  fun reset()

  /** Returns the size of the session. */
  fun getSize(): Int

  /** Returns the count of the session. */
  fun getCount(): Int

  /** Returns the metrics of the session. */
  fun getMetrics(): ExoplayerSettingConfig

  /** Applies the given playback model and state to the session. */
  fun apply(playbackModel: PlaybackModel, playbackState: PlaybackState)

  /** Resolves the given playback model and state to the session. */
  fun resolve(playbackModel: PlaybackModel, playbackState: PlaybackState): Completable

  /** Returns a session builder for the given video ID. */
  fun build(videoId: VideoId): SessionBuilder<PlaybackModel>

}

package app.controllers

import app.browse.model.StillWatchingModel
import io.reactivex.Single as MappedObservable

/** A channel interface. */
interface Channel {

  /** Returns the channel observable. */
  fun getChannel(): MappedObservable<StillWatchingModel>

  /** Returns the timeout for the channel. */
  fun getTimeout(): Long

  /** Sets the timeout for the channel. */
  fun setTimeout(timeout: Long)
}

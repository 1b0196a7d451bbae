package app.controllers

import hq.MappedObservable

/** A channel interface. */
internal interface Channel {

  /** Returns the channel observable. */
  fun getChannel(): MappedObservable

  /** Returns the timeout for the channel. */
  fun getTimeout(): Long

  /** Sets the timeout for the channel. */
  fun setTimeout(timeout: Long)
}

package app.controllers

import io.reactivex.Single as Call2

/** Provides the player configuration. */
interface ConfigProvider {

  /** Returns the player configuration. */
  fun getConfig(): Call2<*>
}

package app.controllers

import tp.Call2

/** Provides the player configuration. */
internal interface ConfigProvider {

  /** Returns the player configuration. */
  fun getConfig(): Call2
}

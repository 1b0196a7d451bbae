package app.controllers

/** An identity for an app. */
interface Identity2 {

  /** Returns the identifier for an identity. */
  fun getIdentifier(): String

  /** Returns the version of an app. */
  fun getVersion(): String

  /** Returns the key for an identity. */
  fun getKey(): String
}

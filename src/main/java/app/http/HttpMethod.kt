/*
 * Closed set of request methods; toString yields the verb sent on the wire.
 */
package app.http

sealed class HttpMethod {
  object GET : HttpMethod()
  object POST : HttpMethod()
  object PATCH : HttpMethod()
  object DELETE : HttpMethod()

  override fun toString(): String {
    return when (this) {
      GET -> "GET"
      POST -> "POST"
      PATCH -> "PATCH"
      DELETE -> "DELETE"
    }
  }
}

/*
 * Holds a raw HTTP result; the JSON check matches header names regardless of case.
 */
package app.http

import java.io.InputStream
import java.util.Locale

data class ServerResponse(
  val statusCode: Int,
  val body: InputStream,
  val headers: Map<String, List<String>>,
) {
  fun isJsonContent(): Boolean {
    val normalizedHeaders =
      headers.mapKeys { (key, _) ->
        key.lowercase(Locale.getDefault())
      }

    // Returns false when no Content-Type header is present.
    return normalizedHeaders["content-type"]?.any { it.contains("application/json") } ?: false
  }
}

/*
 * Runs one request against a URL and returns the raw server response.
 */
package app.http

import java.io.IOException

interface HttpClient {
  @Throws(IOException::class)
  fun execute(
    url: String,
    options: RequestOptions,
  ): ServerResponse
}

/*
 * Single-method interface turning a character stream into a value, or null.
 */
package app.http

import java.io.IOException
import java.io.InputStreamReader

fun interface BodyReader<T> {
  @Throws(IOException::class)
  fun read(streamReader: InputStreamReader): T?
}

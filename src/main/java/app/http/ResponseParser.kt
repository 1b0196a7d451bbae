package app.http

import ig.ParsedResult
import java.io.IOException
import java.io.InputStreamReader

/** Parses a response from a server. */
internal interface ResponseParser<T> {

  /** Parses a stream of data. */
  @Throws(IOException::class)
  fun parseStream(streamReader: InputStreamReader, statusCode: Int): ParsedResult?

  /** Parses the headers of a response. */
  fun parseHeaders(headers: Map<String, List<String?>?>?, body: String?, statusCode: Int): ParsedResult?

  /** Parses an error. */
  fun parseError(exception: Exception): ParsedResult?

}

/*
 * JSON model of a rate-limit message: heading, body text, confirmation label.
 */
package au.com.velsarex.network.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RateLimit(
  val heading: String,
  val text: String,
  val ctaOkay: String
)

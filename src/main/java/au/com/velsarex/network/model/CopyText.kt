/*
 * Holds optional text for a single prompt, null by default, and picks display text from header and
 * body.
 */
package au.com.velsarex.network.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CopyText(
  val header: String? = null,
  val body: String? = null,
  val avatar: String? = null,
  val name: String? = null,
  val actionButtonText: String? = null,
  val continueButtonText: String? = null,
  val cancelButtonText: String? = null,
  val deleteButtonText: String? = null
) {

  /**
   * Null parts become empty and are joined with a newline. Both null gives a blank "\n", so
   * defaultText is returned.
   */
  fun textOrDefault(defaultText: String): String = arrayOf(header.orEmpty(),
    body.orEmpty()).joinToString("\n").takeIf { it.isNotBlank() } ?: defaultText
}

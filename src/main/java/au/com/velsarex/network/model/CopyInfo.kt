/*
 * Holds six optional CopyText groups, each null by default, and has a generated Moshi adapter.
 */
package au.com.velsarex.network.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CopyInfo(
  val select: CopyText? = null,
  val manage: CopyText? = null,
  val edit: CopyText? = null,
  val add: CopyText? = null,
  val addFirst: CopyText? = null,
  val delete: CopyText? = null
)

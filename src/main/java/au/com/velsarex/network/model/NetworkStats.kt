/*
 * Holds region, city and asn strings, each defaulting to null.
 */
package au.com.velsarex.network.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NetworkStats(
    val region: String? = null,
    val city: String? = null,
    val asn: String? = null
)

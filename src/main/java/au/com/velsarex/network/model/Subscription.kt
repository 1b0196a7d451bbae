/*
 * Holds a subscription's name and stream limit, both of which may be null.
 */
package au.com.velsarex.network.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Subscription(
    val name: String?,
    val streamLimit: Int?
)

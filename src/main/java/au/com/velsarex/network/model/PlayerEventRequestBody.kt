/*
 * Request payload that describes a player event, parcelable for Android and given a generated
 * Moshi adapter; every property is nullable and optional.
 */
package au.com.velsarex.network.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.squareup.moshi.JsonClass

/**
 * Defaults fill only omitted arguments; an explicit null stays null.
 */
@JsonClass(generateAdapter = true)
@Parcelize
data class PlayerEventRequestBody(
    val eventName: String? = "",

    val originator: String? = "",

    val originatorId: String? = "",

    val subProfileId: String? = "",

    val versions: List<String>? = listOf(),

    val tenant: String? = "",

    val logData: String? = "",

    val client: Client? = null,

    val progress: Progress? = null,

    val timestamp: String? = "",

    val streamRules: StreamRules? = null
) : Parcelable

/*
 * Holds three required settings, forceAds, trackKeys and resolution, with JSON names matching the
 * property names, and is parcelable for passing between Android components.
 */
package au.com.velsarex.network.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Parcelize
@JsonClass(generateAdapter = true)
data class Preference(
    @Json(name = "forceAds")
    val forceAds: Boolean,

    @Json(name = "trackKeys")
    val trackKeys: Boolean,

    @Json(name = "resolution")
    val resolution: String

) : Parcelable

package au.com.velsarex.network.model

import android.os.Parcelable
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

/**
 * One avatar of the profile config. Profiles keep the id's string form as their avatar id.
 */
@JsonClass(generateAdapter = true)
@Parcelize
data class Avatar(
    val id: Int? = null,
    val url: String? = null
) : Parcelable

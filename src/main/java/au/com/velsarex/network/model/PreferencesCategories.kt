/*
 * Category entry whose four nullable properties all default to null, so any key may be omitted.
 */
package au.com.velsarex.network.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PreferencesCategories(
        override val displayName: String? = null,
        val imageUrl: String? = null,
        override val name: String? = null,
        override val selected: Boolean? = null,
) : PreferenceApiModel

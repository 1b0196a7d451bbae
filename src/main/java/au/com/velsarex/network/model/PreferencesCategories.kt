package au.com.velsarex.network.model

import com.squareup.moshi.JsonClass

/**
 * Every property defaults to null, so any field may be absent from the JSON.
 */
@JsonClass(generateAdapter = true)
data class PreferencesCategories(
        val displayName: String? = null,
        val imageUrl: String? = null,
        val name: String? = null,
        val selected: Boolean? = null,
)

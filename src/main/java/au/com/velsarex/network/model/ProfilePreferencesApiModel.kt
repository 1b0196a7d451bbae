/*
 * Preference payload holding channel and category lists; neither field has a default.
 */
package au.com.velsarex.network.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ProfilePreferencesApiModel(
    val channels: List<PreferencesChannels>?,
    val categories: List<PreferencesCategories>?
)

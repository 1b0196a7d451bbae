/*
 * Turns the preferences API model into tile UI models. It takes either the channel list or the
 * category list and builds image URLs from the metadata's URL template.
 */
package profile.onboarding

import au.com.velsarex.domain.metadata.MetadataModel
import au.com.velsarex.network.model.PreferenceApiModel
import au.com.velsarex.network.model.PreferencesCategories
import au.com.velsarex.network.model.PreferencesChannels
import au.com.velsarex.network.model.ProfilePreferencesApiModel

/**
 * Converts API model into UI models
 */
fun ProfilePreferencesApiModel.toPreferenceUiModels(
    metadata: MetadataModel?,
    isChannel: Boolean
): List<ProfilePreferenceUiModel> {
    // A null list gives an empty result.
    val preferences: List<PreferenceApiModel> =
        (
                if (isChannel) channels else categories
                ) ?: return emptyList()

    // Channels get type "channels" and preferenceType 0. Any other entry is cast to
    // PreferencesCategories, which throws if it is not one, and gets "categories" and 1.
    return preferences.map { prefModel ->
        when (prefModel) {
            is PreferencesChannels -> prefModel.toUiModel(
                metadata,
                "channels",
                0
            )
            else -> {
                with(prefModel as PreferencesCategories) {
                    toUiModel(
                        metadata,
                        "categories",
                        1
                    )
                }
            }
        }
    }
}

// Maps custom model into UI model
private fun PreferenceApiModel.toUiModel(
    metadata: MetadataModel?,
    type: String,
    preferenceType: Int
): ProfilePreferenceUiModel {
    // A missing selected flag counts as not selected.
    return ProfilePreferenceUiModel(
        name,
        metadata.imageUrl(type, name),
        focusedImageUrl(metadata, type, name),
        selected ?: false,
        preferenceType,
        displayName
    )
}

/**
 * For a template ".../{type}/{name}.png", type "channels" and name "news" give
 * ".../channels/news.png". Null metadata, URLs or template gives null, and a null name removes the
 * placeholder.
 */
private fun MetadataModel?.imageUrl(type: String, name: String?): String? =
    this?.absoluteUrls?.urlTemplate?.replace("{type}", type)?.replace("{name}", name.orEmpty())

/**
 * Uses the same template with "-selected" after the name, so "news" gives
 * ".../channels/news-selected.png".
 */
private fun focusedImageUrl(metadata: MetadataModel?, type: String, name: String?): String? =
    metadata?.absoluteUrls?.urlTemplate?.replace("{type}", type)
        ?.replace("{name}", name?.let { "$name-selected" }.orEmpty())

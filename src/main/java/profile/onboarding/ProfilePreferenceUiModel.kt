/*
 * Describes one selectable preference tile and how it is sent back to the API. Equality and hash
 * code depend on name alone, so the selected flag, image URLs and type do not affect list lookups,
 * removal or diffing. ApiModelMapper writes each tile's name and current selected flag into a
 * ProfilePreferencesApiModel.
 */
package profile.onboarding

import au.com.velsarex.network.model.PreferencesCategories
import au.com.velsarex.network.model.PreferencesChannels
import au.com.velsarex.network.model.ProfilePreferencesApiModel

/**
 * Configuration to use favourites selection via RecyclerView in all the onboarding ui screens.
 */
class ProfilePreferenceUiModel(
    override val name: String?,
    val imageUrl: String? = null,
    val focusedImageUrl: String? = null,
    var selected: Boolean = false,
    val preferenceType: Int,
    val displayName: String? = null
) : PreferenceItem(name) {

    /**
     * Replaces the base value with a mutable property that starts at 1.
     */
    override var spanCount = 1

    // Does this preference need to show its selection check?
    var showCheckIcon = false

    override fun toString(): String {
        return "ProfilePreferenceUiModel(name=$name, spanCount=$spanCount, showCheckIcon=$showCheckIcon, " +
                "imageUrl=$imageUrl, focusedImageUrl=$focusedImageUrl, selected=$selected, " +
                "preferenceType=$preferenceType, displayName=$displayName)"
    }

    /**
     * Two tiles with the same name are equal even when their selection differs; an instance of a
     * subclass never equals one of this class, because javaClass must match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as ProfilePreferenceUiModel
        return name == other.name
    }

    override fun hashCode(): Int {
        return name.hashCode()
    }

    internal object ApiModelMapper {
        fun toApiModel(
            channels: List<ProfilePreferenceUiModel>,
            categories: List<ProfilePreferenceUiModel>
        ): ProfilePreferencesApiModel {
            // Channels and categories are mapped separately, keeping each list's order; only name
            // and selected are carried over.
            val channelPreferences = channels.map {
                PreferencesChannels(name = it.name, selected = it.selected)
            }
            val categoryPreferences = categories.map {
                PreferencesCategories(name = it.name, selected = it.selected)
            }
            return ProfilePreferencesApiModel(channelPreferences, categoryPreferences)
        }
    }
}

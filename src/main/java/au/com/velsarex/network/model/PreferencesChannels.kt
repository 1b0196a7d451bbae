/*
 * Channel entry in which displayName and imageUrl default to null, while the nullable name and
 * selected must be passed.
 */
package au.com.velsarex.network.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PreferencesChannels(
        override val displayName: String? = null,
        val imageUrl: String? = null,
        override val name: String?,
        override val selected: Boolean?,
) : PreferenceApiModel

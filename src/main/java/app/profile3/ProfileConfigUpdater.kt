/*
 * Binds one profile. When a config arrives, it publishes that profile with the config's avatars
 * through publishSelectedProfile.
 */
package app.profile3

import au.com.velsarex.network.model.Profile
import au.com.velsarex.network.model.ProfileConfigApiModel

internal class ProfileConfigUpdater(
    private val viewModel: ProfileSelectionViewModel4,
    private val profile: Profile
) : (ProfileConfigApiModel) -> Unit {
    override fun invoke(profileConfigApiModel: ProfileConfigApiModel) {
        ProfileSelectionViewModel4.publishSelectedProfile(
            viewModel,
            profile,
            profileConfigApiModel.avatars
        )
    }
}

/*
 * Splits a config and profile pair, makes the profile current in the repository, then publishes
 * the current profile together with the config's avatars.
 */
package app.profile3

import au.com.velsarex.network.model.Profile
import au.com.velsarex.network.model.ProfileConfigApiModel

internal class ProfileSelectedHandler(
    private val viewModel: ProfileSelectionViewModel4
) : (Pair<ProfileConfigApiModel, Profile>) -> Unit {
    override fun invoke(
        profileConfigApiModelandProfile: Pair<ProfileConfigApiModel, Profile>
    ) {
        val profileConfigApiModel: ProfileConfigApiModel = profileConfigApiModelandProfile.first
        val profile: Profile = profileConfigApiModelandProfile.second
        viewModel.profileRepository.setCurrentProfile(profile)
        // Reads the profile back rather than reusing the argument, so the published value is
        // whatever the repository now holds, and it may be null.
        val currentProfile: Profile? = viewModel.profileRepository.getCurrentProfile()
        ProfileSelectionViewModel4.publishSelectedProfile(
            viewModel,
            currentProfile,
            profileConfigApiModel.avatars
        )
    }
}

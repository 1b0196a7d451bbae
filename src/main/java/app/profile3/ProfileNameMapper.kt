/*
 * Maps a profile to fetchProfile's result for its id, using an empty id when the id is null.
 */
package app.profile3

import au.com.velsarex.network.model.Profile

internal class ProfileNameMapper(
    private val viewModel: ProfileSelectionViewModel3
) : (Profile) -> String {
    override operator fun invoke(profile: Profile): String {
        return viewModel.profileRepository.fetchProfile(profile.id ?: "")
    }
}

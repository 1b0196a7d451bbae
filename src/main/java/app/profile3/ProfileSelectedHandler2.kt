/*
 * Handles a selected profile: it becomes the repository's current profile, and the avatar URL
 * comes from the saved-state key key_selected_avatar. The id, or an empty string if it is null,
 * goes to selectedProfileId. Analytics then run and the state becomes COMPLETED.
 */
package app.profile3

import au.com.velsarex.network.model.Avatar
import au.com.velsarex.network.model.Profile

class ProfileSelectedHandler2(private val viewModel: ProfileSelectionViewModel3) : (Profile) -> Unit {
    override fun invoke(profile: Profile) {
        viewModel.profileRepository.currentProfile = profile
        viewModel.profileRepository.avatarUrl = viewModel.savedStateHandle.b<Avatar>("key_selected_avatar")?.url
        viewModel.selectedProfileId.k(profile.id ?: "")
        viewModel.trackProfileAnalytics()
        viewModel.setState(ProfileState.COMPLETED)
    }
}

package app.profile3

import au.com.velsarex.network.model.Avatar
import au.com.velsarex.network.model.Profile

class ProfileSetupHandler(private val viewModel: ProfileSelectionViewModel3) : (Profile) -> Unit {
    override fun invoke(profile: Profile) {
        // The profile is saved through the view model before it becomes the repository's current
        // profile.
        viewModel.setSavedProfile(profile)
        viewModel.profileRepository.currentProfile = profile
        viewModel.profileRepository.avatarUrl = viewModel.savedStateHandle.b<Avatar>("key_selected_avatar")?.url
        // A profile without an id gives an empty string.
        viewModel.selectedProfileName.k(profile.id ?: "")
        viewModel.trackProfileAnalytics()
        // The state is set last, after the repository and analytics.
        viewModel.setState(ProfileState.COMPLETED)
    }
}

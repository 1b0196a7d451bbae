/*
 * Completes setup with the given profile: it is saved on the view model and becomes the
 * repository's current profile, and the avatar URL is taken from the saved selected avatar. The id
 * is published (empty if null), analytics are tracked and the state is set to COMPLETED.
 */
package app.profile3

import au.com.velsarex.network.model.Avatar
import au.com.velsarex.network.model.Profile
import app.profile3.ProfileSelectionViewModel3.Companion.trackProfileAnalytics

class ProfileSetupHandler(private val viewModel: ProfileSelectionViewModel3) : (Profile) -> Unit {
    override fun invoke(profile: Profile) {
        viewModel.setSavedProfile(profile)
        viewModel.profileRepository.setCurrentProfile(profile)
        viewModel.profileRepository.setAvatarUrl(viewModel.savedStateHandle.get<Avatar>("key_selected_avatar")?.url)
        viewModel.selectedProfileId.setValue(profile.id ?: "")
        viewModel.trackProfileAnalytics()
        viewModel.setState(ProfileState.COMPLETED)
    }
}

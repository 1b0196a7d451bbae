package app.profile3

import au.com.velsarex.network.model.Avatar
import au.com.velsarex.network.model.Profile

/**
 * Reloads the profiles, stores [profile] as the current profile and moves on to the who's watching state.
 */
class ProfileWhosWatchingHandler(private val viewModel: ProfileSelectionViewModel3, private val profile: Profile) : (Profile) -> Unit {
    /**
     * The emitted profile is ignored. The profile given at construction becomes the current one.
     */
    override fun invoke(it: Profile) {
        viewModel.loadProfiles()
        viewModel.profileRepository.setCurrentProfile(profile)
        viewModel.profileRepository.setAvatarUrl(viewModel.savedStateHandle.get<Avatar>("key_selected_avatar")?.url)
        // The state is set last, after the repository is updated.
        viewModel.completionEvent.setValue(true)
        viewModel.setState(ProfileState.WHOS_WATCHING)
    }
}

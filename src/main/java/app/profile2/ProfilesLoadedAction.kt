/*
 * Ignores each emitted profile and publishes the repository's avatar URL to the view model's
 * profilesLiveData.
 */
package app.profile2

import au.com.velsarex.network.model.Profile

class ProfilesLoadedAction(private val viewModel: ProfileSelectionViewModel, ) : (Profile) -> Unit {
    override fun invoke(p1: Profile) {
        viewModel.run {
            profilesLiveData.value = profileRepository.getAvatarUrl()
        }
    }
}

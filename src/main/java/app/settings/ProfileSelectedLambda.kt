package app.settings

import app.profile3.ProfileSelectionViewModel3
import au.com.velsarex.network.model.Profile

/**
 * Handles a tap on a profile: starts a new profile for the placeholder, otherwise selects the
 * profile together with its avatar.
 */
class ProfileSelectedLambda(private val owner: ProfileFragment) : Function1<Profile, Unit> {
    override fun invoke(profile: Profile) {
        // This is the placeholder profile for new profile
        if (ProfileSelectionViewModel3.PLACEHOLDER_PROFILE == profile) {
            // -1 marks no avatar chosen, so the new profile starts without one.
            owner.viewModel.selectedAvatarIndex = -1
            owner.viewModel.startNewProfile()
            return
        }
        owner.run {
            // A missing or non-numeric avatar gives -1, e.g. "3" gives 3 and "abc" gives -1.
            viewModel.selectedAvatarIndex = profile.avatar?.toIntOrNull() ?: -1
            avatarAdapter.chosenAvatarId = viewModel.selectedAvatarIndex
            viewModel.selectProfile(profile, resetIndex = false)
        }
    }
}

package app.settings

import au.com.velsarex.network.model.Profile

/**
 * Tells whether the given profile is the current one.
 */
class IsCurrentProfileLambda(private val owner: ProfileFragment) : Function1<Profile, Boolean> {
    /**
     * The current id is read on every call, so profile switches are reflected.
     */
    override fun invoke(profile: Profile): Boolean =
        profile.id == owner.viewModel.profileRepository.getProfileId()
}

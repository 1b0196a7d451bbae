/*
 * Maps a profile to its onboarding step; ProfileTypeMapper implements it.
 */
package app.profile

import au.com.velsarex.network.model.Profile

interface ProfileTypeResolver {
    fun mapOnboardingState(profile: Profile): Profile.OnboardingStep
}

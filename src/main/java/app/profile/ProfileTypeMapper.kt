/*
 * Converts a profile's onboardingState string into a Profile.OnboardingStep.
 */
package app.profile

import au.com.velsarex.network.model.Profile

class ProfileTypeMapper : ProfileTypeResolver {
    override fun mapOnboardingState(profile: Profile): Profile.OnboardingStep =
            if (profile.onboardingState.isNotEmpty() && profile.onboardingState != "onboardingIncomplete") {
                when (profile.onboardingState) {
                    "channels" -> Profile.OnboardingStep.CHANNEL
                    "categories" -> Profile.OnboardingStep.CATEGORIES
                    "summary" -> Profile.OnboardingStep.SUMMARY
                    "onboardingCompleted" -> Profile.OnboardingStep.COMPLETE
                    else -> {
                        Profile.OnboardingStep.NONE
                    }
                }
            } else
                Profile.OnboardingStep.WELCOME
}

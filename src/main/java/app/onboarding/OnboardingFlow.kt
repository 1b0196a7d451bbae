/*
 * Declares the controller for onboarding and favourites management, which starts and finishes the
 * flow, moves between NavigationFlow steps and tracks which onboarding steps are favourites.
 */
package app.onboarding

import au.com.velsarex.network.model.Profile
import profile.onboarding.ProfilePreferenceUiModel

interface OnboardingFlow {

    /**
     * Names the screens the flow can move between.
     */
    enum class NavigationFlow {
        FIRST_WELCOME,
        ONBOARDING,
        MANAGE_FAVOURITES,
        ONBOARDING_SUMMARY,
        MANAGE_FAVOURITES_SUMMARY,
        MANAGE_FAVOURITES_ONBOARDING
    }

    fun start()

    fun navigate(navigationFlow: NavigationFlow, profile: ProfilePreferenceUiModel)

    fun showStep(navigationFlow: NavigationFlow)

    fun finish()

    fun isFavourite(step: Profile.OnboardingStep): Boolean

    fun toggleFavourite(
        step: Profile.OnboardingStep,
        isFavourite: Boolean,
        navigationFlow: NavigationFlow
    ): Boolean
}

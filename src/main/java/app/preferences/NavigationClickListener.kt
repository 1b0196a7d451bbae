/*
 * Decides where a click on the category screen leads. It reads the fragment's navigationFlow at
 * click time. Any of the three listed summary or onboarding-related flows ends onboarding, and
 * every other flow, including null, moves to the channel step in the plain onboarding flow.
 */
package app.preferences

import android.view.View
import au.com.velsarex.network.model.Profile
import app.onboarding.OnboardingFlow

class NavigationClickListener(fragment: CategoryPreferencesFragment) : View.OnClickListener {
    private val fragment = fragment

    override fun onClick(it: View?) {
        val viewModel = fragment.categoryViewModel
        val flow = fragment.navigationFlow
        if (flow in setOf(
                OnboardingFlow.NavigationFlow.ONBOARDING_SUMMARY,
                OnboardingFlow.NavigationFlow.MANAGE_FAVOURITES_ONBOARDING,
                OnboardingFlow.NavigationFlow.MANAGE_FAVOURITES_SUMMARY
            )
        ) {
            viewModel.onboardingManager.finish()
        } else {
            viewModel.onboardingManager.navigateTo(
                Profile.OnboardingStep.CHANNEL,
                OnboardingFlow.NavigationFlow.ONBOARDING
            )
        }
    }

}

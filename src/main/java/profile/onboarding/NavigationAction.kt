/*
 * Runs one navigation step of the preferences setup for the given flow, then calls onComplete.
 * Being a () -> Unit, it can be passed wherever a plain callback is expected.
 */
package profile.onboarding

import app.onboarding.OnboardingFlow
import au.com.velsarex.network.model.Profile

internal class NavigationAction(
    private val navigationFlow: OnboardingFlow.NavigationFlow,
    private val host: PreferencesSetupViewModel,
    private val onComplete: () -> Unit
) : () -> Unit {
    override fun invoke() {
        val helper = host.preferencesHelper
        // MANAGE_FAVOURITES_ONBOARDING continues into the MANAGE_FAVOURITES flow, ONBOARDING goes
        // to the summary step, and every other flow finishes.
        when (navigationFlow) {
            OnboardingFlow.NavigationFlow.MANAGE_FAVOURITES_ONBOARDING -> helper.startFlow(
                OnboardingFlow.NavigationFlow.MANAGE_FAVOURITES
            )
            OnboardingFlow.NavigationFlow.ONBOARDING -> helper.navigate(
                Profile.OnboardingStep.SUMMARY,
                navigationFlow
            )
            else -> helper.finish()
        }
        // Runs after whichever branch was taken.
        onComplete()
    }
}

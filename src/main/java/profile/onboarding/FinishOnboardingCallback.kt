/*
 * A no-argument function that routes with routeAfterOnboarding for the stored entry point, and
 * only then runs onFinished.
 */
package profile.onboarding

import app.onboarding.OnboardingFlow.NavigationFlow
import profile.onboarding.OnboardingViewModel.Companion.routeAfterOnboarding

class FinishOnboardingCallback(
    private val viewModel: OnboardingViewModel,
    private val entryPoint: NavigationFlow,
    private val onFinished: () -> Unit,
) : () -> Unit {
    override operator fun invoke() {
        viewModel.routeAfterOnboarding(entryPoint = entryPoint)
        onFinished()
    }
}

/*
 * Wraps the end of a save as a no-argument function: it routes with routeAfterOnboarding for the
 * stored entry point, then runs onFinished.
 */
package profile.onboarding

import app.onboarding.OnboardingFlow.NavigationFlow
import profile.onboarding.OnboardingViewModel.Companion.routeAfterOnboarding

class FinishOnboardingAction(
    private val viewModel: OnboardingViewModel,
    private val entryPoint: NavigationFlow,
    private val onFinished: () -> Unit
): () -> Unit {
    override operator fun invoke() {
        viewModel.routeAfterOnboarding(entryPoint = entryPoint)
        onFinished()
    }
}

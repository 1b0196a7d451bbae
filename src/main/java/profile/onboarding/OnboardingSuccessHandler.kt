package profile.onboarding

import io.reactivex.functions.Consumer

/**
 * Posts the loaded summary to the view model's onboardingState.
 */
class OnboardingSuccessHandler(private val viewModel: OnboardingViewModel2) :
    Consumer<Pair<OnboardingUiModel, OnboardingSummaryUiModel>> {
    override fun accept(result: Pair<OnboardingUiModel, OnboardingSummaryUiModel>) {
        viewModel.onboardingState.value = Resource.Success(result)
    }
}

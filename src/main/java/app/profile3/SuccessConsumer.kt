/*
 * Adapts a Kotlin lambda to an RxJava Consumer of the onboarding copy and summary pair.
 */
package app.profile3

import io.reactivex.functions.Consumer
import profile.onboarding.OnboardingSummaryUiModel
import profile.onboarding.OnboardingUiModel

class SuccessConsumer(
    private val function: ((Pair<OnboardingUiModel, OnboardingSummaryUiModel>) -> Unit)
) : Consumer<Pair<OnboardingUiModel, OnboardingSummaryUiModel>> {
    override fun accept(value: Pair<OnboardingUiModel, OnboardingSummaryUiModel>) {
        function(value)
    }
}

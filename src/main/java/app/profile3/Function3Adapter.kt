/*
 * Adapts a Kotlin three-argument lambda to RxJava's Function3 so it can serve as the zipper for
 * Single.zip. ProfileSelectionViewModel2 wraps its OnboardingCombiner this way. The arguments stay
 * in the order of the zipped sources: onboarding config, profile preferences, metadata.
 */
package app.profile3

import au.com.velsarex.domain.metadata.MetadataModel
import au.com.velsarex.network.model.OnboardingConfigApiModel
import au.com.velsarex.network.model.ProfilePreferencesApiModel
import io.reactivex.functions.Function3
import profile.onboarding.OnboardingSummaryUiModel
import profile.onboarding.OnboardingUiModel

class Function3Adapter(
    private val function: (OnboardingConfigApiModel, ProfilePreferencesApiModel, MetadataModel) -> Pair<OnboardingUiModel, OnboardingSummaryUiModel>
) : Function3<OnboardingConfigApiModel, ProfilePreferencesApiModel, MetadataModel, Pair<OnboardingUiModel, OnboardingSummaryUiModel>> {
    override fun apply(onboardingConfig: OnboardingConfigApiModel, preferences: ProfilePreferencesApiModel, metadata: MetadataModel): Pair<OnboardingUiModel, OnboardingSummaryUiModel> {
        // Delegates directly. Any exception the lambda throws reaches the zip's error path.
        return function(onboardingConfig, preferences, metadata)
    }
}

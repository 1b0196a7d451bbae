package profile.onboarding

import au.com.velsarex.domain.metadata.MetadataModel
import au.com.velsarex.network.model.OnboardingConfigApiModel
import au.com.velsarex.network.model.ProfilePreferencesApiModel
import io.reactivex.functions.Function

/**
 * Builds the summary screen's copy (preferencesCopy) and its chosen channels and categories, and
 * records that the profile reached the summary step (the category step reads it).
 */
class OnboardingResultMapper(private val viewModel: OnboardingViewModel2) :
    Function<Triple<OnboardingConfigApiModel, ProfilePreferencesApiModel, MetadataModel>, Pair<OnboardingUiModel, OnboardingSummaryUiModel>> {
    override fun apply(
        result: Triple<OnboardingConfigApiModel, ProfilePreferencesApiModel, MetadataModel>
    ): Pair<OnboardingUiModel, OnboardingSummaryUiModel> {
        val (config, preferences, metadata) = result
        viewModel.profilePreferencesHelper.recordStep("summary")
        val copy = config.preferencesCopy
        return OnboardingUiModel(
            title = copy.header,
            primaryButtonText = copy.actionButtonText,
            secondaryButtonText = copy.favouritesActionButtonText,
            subTitle1 = copy.subTitle1,
            subTitle2 = copy.subTitle2
        ) to preferences.toSummaryUiModel(metadata)
    }
}

/*
 * Pairs two preference lists, channels and categories, as built by toSummaryUiModel.
 */
package profile.onboarding

data class OnboardingSummaryUiModel(
    val channels: List<ProfilePreferenceUiModel>,
    val categories: List<ProfilePreferenceUiModel>
)

/*
 * Holds screen text; only title and primaryButtonText are required, the rest default to empty.
 */
package profile.onboarding

data class OnboardingUiModel(
    val title: String,
    val body: String = "",
    val primaryButtonText: String,
    val secondaryButtonText: String = "",
    val subTitle1: String = "",
    val subTitle2: String = ""
)

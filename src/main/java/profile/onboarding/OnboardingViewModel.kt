package profile.onboarding

import androidx.lifecycle.ViewModel
import androidx.lifecycle.s
import app.analytics2.AnalyticsManager
import app.onboarding.OnboardingFlow.NavigationFlow
import au.com.velsarex.network.model.Profile
import vp.a_2

/**
 * ViewModel that provides summary of profile preferences
 */
class OnboardingViewModel(
    private val preferencesHelper: ProfilePreferencesHelper,
    private val analyticsManager: AnalyticsManager
) : ViewModel() {

    private val disposables = a_2()
    val summaryState = s<Resource<Pair<OnboardingUiModel, List<ProfilePreferenceUiModel>>>>()

    companion object {

        /**
         * Route user to appropriate screen via Profile Preferences Helper
         */
        fun OnboardingViewModel.routeAfterOnboarding(
            entryPoint: NavigationFlow
        ) {
            // Order matters: a stored categories step wins over any entry point, then
            // manage-favourites, then any non-onboarding entry finishes.
            when {
                //  Current step is categories: continue there.
                preferencesHelper.currentStep() == "categories" -> {
                    preferencesHelper.navigate(
                        nextStep = Profile.OnboardingStep.CATEGORIES,
                        entryPoint = entryPoint
                    )
                }
                // This entry point also goes to categories instead of finishing, although it is
                // not ONBOARDING.
                entryPoint == NavigationFlow.MANAGE_FAVOURITES_ONBOARDING -> {
                    preferencesHelper.navigate(
                        nextStep = Profile.OnboardingStep.CATEGORIES,
                        entryPoint = entryPoint
                    )
                }
                //  Anything other than ONBOARDING entry point should finish the onboarding.
                entryPoint != NavigationFlow.ONBOARDING -> {
                    preferencesHelper.finishOnboarding()
                }
                else -> {
                    // Only the plain ONBOARDING entry with no pending categories step reaches the
                    // summary.
                    preferencesHelper.navigate(
                        nextStep = Profile.OnboardingStep.SUMMARY,
                        entryPoint = entryPoint
                    )
                }
            }
        }
    }

    override fun onCleared() {
        disposables.d()
    }
}

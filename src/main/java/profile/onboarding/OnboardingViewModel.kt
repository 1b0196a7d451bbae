package profile.onboarding

import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData as s
import app.analytics2.AnalyticsManager
import app.onboarding.OnboardingFlow.NavigationFlow
import au.com.velsarex.network.model.Profile
import io.reactivex.disposables.CompositeDisposable as a_2

/**
 * ViewModel that provides summary of profile preferences
 */
class OnboardingViewModel(
    val preferencesHelper: ProfilePreferencesHelper,
    val analytics: AnalyticsManager
) : ViewModel() {

    val preferencesCache = a_2()
    val uiState = s<Resource<Pair<OnboardingUiModel, List<ProfilePreferenceUiModel>>>>()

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

    /**
     * Saves the chosen channels, then routes to the next step (FinishOnboardingAction) and runs
     * onFinished.
     */
    fun save(preferences: List<ProfilePreferenceUiModel>, entryPoint: NavigationFlow, onFinished: () -> Unit) {
        preferencesHelper.savePreferences(preferences, emptyList(), FinishOnboardingAction(this, entryPoint, onFinished))
    }

    override fun onCleared() {
        preferencesCache.dispose()
    }
}

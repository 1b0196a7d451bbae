/*
 * Holds the preferences helper, analytics and UI state for the setup screens. It keeps an RxJava
 * CompositeDisposable that onCleared disposes, so subscriptions added to it end with the
 * ViewModel.
 */
package profile.onboarding

import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData as s
import app.analytics2.AnalyticsManager
import io.reactivex.disposables.CompositeDisposable as a_2

class PreferencesSetupViewModel(
    val preferencesHelper: ProfilePreferencesHelper,
    val analytics: AnalyticsManager
) : ViewModel() {

    val preferencesCache = a_2()

    /**
     * The category step's listeners reach the helper under this name.
     */
    val onboardingManager: ProfilePreferencesHelper get() = preferencesHelper

    val uiState = s<Resource<Pair<OnboardingUiModel, List<ProfilePreferenceUiModel>>>>()

    override fun onCleared() {
        preferencesCache.dispose()
    }
}

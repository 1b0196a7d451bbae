/*
 * Holds the onboarding preferences screen state. Loading starts as soon as the view model is
 * created, results arrive in preferencesState, and subscriptions collect in disposables.
 */
package profile.onboarding

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.analytics2.AnalyticsManager

class OnboardingPreferencesViewModel constructor(
    val profilePreferencesHelper: ProfilePreferencesHelper,
    val analyticsManager: AnalyticsManager
) : ViewModel() {

    val disposables = io.reactivex.disposables.CompositeDisposable()

    val preferencesState = MutableLiveData<Resource<OnboardingUiModel>>()

    init {
        profilePreferencesHelper.loadPreferences(
            1,
            preferencesState,
            disposables
        )
    }

    /**
     * Disposing here stops any load still running once the view model is cleared.
     */
    override fun onCleared() {
        disposables.dispose()
    }
}

/*
 * Starts loading profile preferences into profileLiveData at construction, passing its disposables
 * so the helper's subscriptions are disposed in onCleared.
 */
package profile.onboarding

import app.analytics2.AnalyticsManager
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.reactivex.disposables.CompositeDisposable

class ProfileSelectViewModel(
    val profilePreferencesHelper: ProfilePreferencesHelper,
    val analyticsManager: AnalyticsManager
) : ViewModel() {

    /**
     * Public, so outside callers can add subscriptions that onCleared also disposes.
     */
    val disposables = CompositeDisposable()
    val profileLiveData = MutableLiveData<Resource<OnboardingUiModel>>()

    init {
        profilePreferencesHelper.loadPreferences(
            3,
            profileLiveData,
            disposables
        )
    }


    override fun onCleared() {
        disposables.dispose()
    }

}

package profile.onboarding

import app.analytics2.AnalyticsManager
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.reactivex.rxjava3.disposables.CompositeDisposable

internal class ProfileSelectViewModel(
    private val profilePreferencesHelper: ProfilePreferencesHelper,
    private val analyticsManager: AnalyticsManager
) : ViewModel() {

    private val disposables = CompositeDisposable()
    val profileLiveData = MutableLiveData<Resource<OnboardingUiModel>>()

    /**
     * Loading starts on construction, so profileLiveData can receive values before the screen asks
     * for anything.
     */
    init {
        profilePreferencesHelper.loadOnboardingModel(
            3,
            profileLiveData,
            disposables
        )
    }


    override fun onCleared() {
        disposables.d()
    }

}

package profile.onboarding

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.onboarding.OnboardingFlow.NavigationFlow
import io.reactivex.disposables.CompositeDisposable
import profile.ProfilePreferencesRepository
import timber.log.Timber

/**
 * View model of the remove-preference screen: its copy (screen 2) and the removal of one chosen
 * channel or category from the profile's saved preferences.
 */
class RemovePreferenceViewModel(
    val profilePreferencesHelper: ProfilePreferencesHelper,
    private val profilePreferencesRepository: ProfilePreferencesRepository
) : ViewModel() {

    val disposables = CompositeDisposable()
    val profileLiveData = MutableLiveData<Resource<OnboardingUiModel>>()

    init {
        profilePreferencesHelper.loadPreferences(
            2,
            profileLiveData,
            disposables
        )
    }

    /**
     * Saves the profile's preferences with [preference] unselected, then goes back to the screen
     * the removal was asked from. A failure shows the error state (Loading, as the observer reads
     * it).
     */
    fun removePreference(preference: ProfilePreferenceUiModel, navigationFlow: NavigationFlow) {
        disposables.add(
            profilePreferencesRepository.loadMetadataUrl()
                .flatMapCompletable { saved ->
                    profilePreferencesRepository.savePreferences(
                        saved.copy(
                            channels = saved.channels?.map {
                                if (it.name == preference.name) it.copy(selected = false) else it
                            },
                            categories = saved.categories?.map {
                                if (it.name == preference.name) it.copy(selected = false) else it
                            }
                        )
                    )
                }
                .subscribe(
                    { profilePreferencesHelper.goBack() },
                    { err ->
                        Timber.e(err)
                        profileLiveData.value = Resource.Loading
                    }
                )
        )
    }

    override fun onCleared() {
        disposables.dispose()
    }
}

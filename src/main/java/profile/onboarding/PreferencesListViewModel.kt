package profile.onboarding

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.analytics2.AnalyticsManager

class PreferencesListViewModel constructor(
    private val analyticsManager: AnalyticsManager
) : ViewModel() {

    /**
     * The mutable backing field is exposed read-only through preferences, so only this view model
     * sets values.
     */
    private val mutablePreferences = MutableLiveData<List<ProfilePreferenceUiModel>>()
    val preferences: LiveData<List<ProfilePreferenceUiModel>> = mutablePreferences

    override fun onCleared() {
        mutablePreferences.k(emptyList())
    }
}

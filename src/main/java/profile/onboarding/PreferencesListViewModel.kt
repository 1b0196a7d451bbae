/*
 * Tracks the preferences the user has turned on as an observable list, exposed read-only through
 * preferences.
 */
package profile.onboarding

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.analytics2.AnalyticsManager

class PreferencesListViewModel constructor(
    val analyticsManager: AnalyticsManager
) : ViewModel() {

    val mutablePreferences = MutableLiveData<List<ProfilePreferenceUiModel>>()
    val preferences: LiveData<List<ProfilePreferenceUiModel>> = mutablePreferences

    /**
     * A tile turned on joins the selection.
     */
    fun selectPreference(preference: ProfilePreferenceUiModel) {
        // Each call appends, so selecting the same preference twice lists it twice; a null list is
        // treated as empty.
        mutablePreferences.value = mutablePreferences.value.orEmpty() + preference
    }

    /**
     * A tile turned off leaves the selection.
     */
    fun removePreference(preference: ProfilePreferenceUiModel) {
        // Removes the first entry equal by name, since ProfilePreferenceUiModel equality compares
        // names only.
        mutablePreferences.value = mutablePreferences.value.orEmpty() - preference
    }

    override fun onCleared() {
        // Clearing empties the list for any observer still holding it.
        mutablePreferences.setValue(emptyList())
    }
}

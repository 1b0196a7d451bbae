package profile.onboarding

import androidx.lifecycle.ViewModel
import androidx.lifecycle.s
import app.analytics2.AnalyticsManager
import vp.a_2

class PreferencesSetupViewModel(
    private val preferencesHelper: ProfilePreferencesHelper,
    private val analyticsManager: AnalyticsManager
) : ViewModel() {

    private val disposables = a_2()

    /**
     * Holds the onboarding copy paired with the preference tiles, wrapped as a Resource.
     */
    val summaryState = s<Resource<Pair<OnboardingUiModel, List<ProfilePreferenceUiModel>>>>()
}

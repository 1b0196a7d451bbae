package profile.onboarding

import app.analytics2.AnalyticsManager
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.config2.OnboardingConfigSource
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import app.metadata.MetadataProvider
import profile.ProfilePreferencesRepository
import app.onboarding.OnboardingFlow.NavigationFlow
import au.com.velsarex.network.model.Profile

/**
 * View model that loads the onboarding config, the profile preferences and the metadata and
 * combines them into [onboardingState].
 */
class OnboardingViewModel2(
    private val profilePreferencesRepository: ProfilePreferencesRepository,
    private val metadataRepository: MetadataProvider,
    private val onboardingConfigRepository: OnboardingConfigSource,
    val profilePreferencesHelper: ProfilePreferencesHelper,
    val analyticsManager: AnalyticsManager
) : ViewModel() {

    private val disposables = CompositeDisposable()
    val onboardingState =
        MutableLiveData<Resource<Pair<OnboardingUiModel, OnboardingSummaryUiModel>>>()

    /**
     * Single.zip combines the config, metadata url and metadata only when all three succeed. If
     * any source fails, the zipped Single fails and the result mapper is never applied.
     */
    fun loadOnboarding() {
        disposables.add(
            Single.zip(
                onboardingConfigRepository.fetch(),
                profilePreferencesRepository.loadMetadataUrl(),
                metadataRepository.getMetadata(),
                OnboardingFlags(false)
            )
                .map(OnboardingResultMapper(this))
                .subscribe(OnboardingSuccessHandler(this)) { onboardingState.setValue(Resource.Loading) }
        )
    }

    /**
     * Opens the channel or category step from the summary's add tiles.
     */
    fun navigateToStep(step: Profile.OnboardingStep, navigationFlow: NavigationFlow) {
        profilePreferencesHelper.navigateTo(step, navigationFlow)
    }

    /**
     * A tap on a chosen tile asks to remove it on the remove-preference screen.
     */
    fun removePreference(preference: ProfilePreferenceUiModel, navigationFlow: NavigationFlow) {
        profilePreferencesHelper.removePreference(preference, navigationFlow)
    }

    override fun onCleared() {
        disposables.dispose()
    }
}

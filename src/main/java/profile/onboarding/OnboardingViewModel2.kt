package profile.onboarding

import app.analytics2.AnalyticsManager
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.config2.OnboardingConfigSource
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import app.metadata.MetadataProvider
import profile.ProfilePreferencesRepository

/**
 * View model that loads the onboarding config, the profile preferences and the metadata and
 * combines them into [onboardingState].
 */
internal class OnboardingViewModel2(
    private val profilePreferencesRepository: ProfilePreferencesRepository,
    private val metadataRepository: MetadataProvider,
    private val onboardingConfigRepository: OnboardingConfigSource,
    private val profilePreferencesHelper: ProfilePreferencesHelper,
    private val analyticsManager: AnalyticsManager
) : ViewModel() {

    private val disposables = CompositeDisposable()
    val onboardingState =
        MutableLiveData<Resource<Pair<OnboardingUiModel, OnboardingSummaryUiModel>>>()

    /**
     * Single.zip combines the config, metadata url and metadata only when all three succeed. If
     * any source fails, the zipped Single fails and the result mapper is never applied.
     */
    fun loadOnboarding() {
        disposables.a(
            Single.zip(
                onboardingConfigRepository.fetchOnboardingConfig(),
                profilePreferencesRepository.loadMetadataUrl(),
                metadataRepository.getMetadata(),
                OnboardingFlags(false)
            )
                .map(OnboardingResultMapper(this))
                .subscribe(OnboardingSuccessHandler(this)) { onboardingState.k(Resource.Loading) }
        )
    }
}

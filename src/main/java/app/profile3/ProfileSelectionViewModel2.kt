/*
 * A base view model that loads the favourites screen as one Result2 in favourites LiveData.
 * loadFavourites zips three Singles: onboarding config, profile preferences and metadata.
 * OnboardingCombiner, wrapped in Function3Adapter, turns them into a pair of onboarding copy and
 * summary. Subscriptions collect in a CompositeDisposable that is disposed in onCleared, so
 * results stop after the model is cleared.
 */
package app.profile3

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.analytics2.AnalyticsManager
import app.config2.OnboardingConfigSource
import app.metadata.MetadataProvider
import app.result.Result2
import au.com.velsarex.domain.metadata.MetadataModel
import au.com.velsarex.network.model.OnboardingConfigApiModel
import au.com.velsarex.network.model.ProfilePreferencesApiModel
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import profile.ProfilePreferencesRepository
import profile.onboarding.toSummaryUiModel
import profile.onboarding.OnboardingSummaryUiModel
import profile.onboarding.OnboardingUiModel

abstract class ProfileSelectionViewModel2(
    val profilePreferencesRepository: ProfilePreferencesRepository,
    val metadataRepository: MetadataProvider,
    val onboardingConfigRepository: OnboardingConfigSource,
    val analyticsManager: AnalyticsManager
) : ViewModel() {
    private val disposables = CompositeDisposable()

    val favourites = MutableLiveData<Result2<Pair<OnboardingUiModel, OnboardingSummaryUiModel>>>()

    fun loadFavourites() {
        // zip waits for all three sources to succeed. A failure in any one skips the combiner and
        // goes to the error handler.
        Single.zip(
            onboardingConfigRepository.fetch(),
            profilePreferencesRepository.loadMetadataUrl(),
            metadataRepository.getMetadata(),
                Function3Adapter(OnboardingCombiner)
        ).doOnSubscribe {
            // Loading is posted only when there is no result yet or the last one was Empty. A
            // reload after Success keeps the old data visible instead of flashing a spinner.
            if (favourites.value == null || favourites.value == Result2.Empty) {
                favourites.postValue(Result2.Loading)
            }
        }.subscribe({
            // postValue lets the result arrive from whatever thread the zipped Singles emit on.
            favourites.postValue(Result2.Success(it))
        },{
            // Errors collapse into Empty without keeping the throwable.
            favourites.postValue(Result2.Empty)
        }).let { disposables.add(it) }
    }

    override fun onCleared() {
        disposables.dispose()
    }

    /**
     * Builds the screen copy from the config's favouritesCopy fields, in constructor order. The
     * summary comes from the preferences mapped against the metadata, and the pair holds the copy
     * first and the summary second.
     */
    private object OnboardingCombiner : Function3<OnboardingConfigApiModel, ProfilePreferencesApiModel, MetadataModel, Pair<OnboardingUiModel, OnboardingSummaryUiModel>> {
        override fun invoke(onboardingConfig: OnboardingConfigApiModel, profilePreferences: ProfilePreferencesApiModel, metadata: MetadataModel): Pair<OnboardingUiModel, OnboardingSummaryUiModel> {
            val preferences = profilePreferences.toSummaryUiModel(metadata)
            val copy = onboardingConfig.favouritesCopy
            val copy2 = OnboardingUiModel(copy.title, copy.body, copy.actionButtonText, copy.emptyStateActionButtonText, copy.subTitle1, copy.subTitle2)
            return copy2 to preferences
        }

    }
}

/*
 * Extends the shared profile selection view model for onboarding, adding two navigation objects
 * and its own disposable container, which is released when the view model is cleared.
 */
package app.settings

import profile.ProfilePreferencesRepository
import app.metadata.MetadataProvider
import app.config2.OnboardingConfigSource
import app.onboarding.ProfileCallbacks
import app.onboarding.OnboardingFlow
import app.analytics2.AnalyticsManager
import io.reactivex.disposables.CompositeDisposable
import app.profile3.ProfileSelectionViewModel2

/**
 * Profile selection view model used during onboarding.
 *
 * @property contentNavigation Navigation used to open content.
 * @property onboardingNavigation Navigation through the onboarding flow.
 */
class ProfileOnboardingViewModel(
    profilePreferencesRepository: ProfilePreferencesRepository,
    metadataRepository: MetadataProvider,
    onboardingConfigRepository: OnboardingConfigSource,
    val contentNavigation: ProfileCallbacks,
    val onboardingNavigation: OnboardingFlow,
    analyticsManager: AnalyticsManager
) : ProfileSelectionViewModel2(
    profilePreferencesRepository,
    metadataRepository,
    onboardingConfigRepository,
    analyticsManager
) {

    /**
     * Subscriptions added here are disposed in onCleared, and after that a CompositeDisposable
     * disposes any newly added subscription at once.
     */
    val disposables2 = CompositeDisposable()

    override fun onCleared() {
        disposables2.dispose()
        super.onCleared()
    }
}

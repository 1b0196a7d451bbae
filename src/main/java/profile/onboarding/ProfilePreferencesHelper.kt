package profile.onboarding

import androidx.lifecycle.MutableLiveData
import app.animation.SchedulerProvider
import app.eldalor.LiveEvent
import app.config2.OnboardingConfigSource
import app.onboarding.OnboardingFlow
import au.com.velsarex.network.model.OnboardingConfigApiModel
import au.com.velsarex.network.model.Profile
import io.reactivex.disposables.CompositeDisposable

/**
 * Loads the onboarding copy for the preference screens and moves between their steps.
 */
class ProfilePreferencesHelper(
    private val onboardingConfigRepository: OnboardingConfigSource,
    private val onboardingFlow: OnboardingFlow,
    private val schedulers: SchedulerProvider
) {

    /**
     * The onboarding step last recorded, such as "channels".
     */
    private var step: String = ""

    /**
     * Fires when the profile leaves onboarding from a preference screen (skip).
     */
    val onboardingComplete = LiveEvent<Unit>()

    /**
     * Posts the copy of one screen: 1 welcome, 2 remove, 3 skip. Empty is posted while loading
     * and Loading when the request fails, which is how the screens' observers read them.
     */
    fun loadPreferences(
        kind: Int,
        state: MutableLiveData<Resource<OnboardingUiModel>>,
        disposables: CompositeDisposable
    ) {
        state.value = Resource.Empty
        disposables.add(
            onboardingConfigRepository.fetch()
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.main())
                .subscribe(
                    { config -> state.value = Resource.Success(config.toUiModel(kind)) },
                    { err ->
                        timber.log.Timber.e(err)
                        state.value = Resource.Loading
                    }
                )
        )
    }

    /**
     * Back to the screen below: the skip screen's primary button, the remove screen's cancel
     * and after a removal.
     */
    fun goBack() {
        onboardingFlow.start()
    }

    fun recordStep(step: String) {
        this.step = step
    }

    /**
     * Shows the screen of the given step, on the back stack.
     */
    fun navigateTo(step: Profile.OnboardingStep, navigationFlow: OnboardingFlow.NavigationFlow) {
        onboardingFlow.toggleFavourite(step, true, navigationFlow)
    }

    /**
     * Shows the remove-preference screen for one chosen channel or category.
     */
    fun removePreference(preference: ProfilePreferenceUiModel, navigationFlow: OnboardingFlow.NavigationFlow) {
        onboardingFlow.navigate(navigationFlow, preference)
    }

    private fun OnboardingConfigApiModel.toUiModel(kind: Int): OnboardingUiModel = when (kind) {
        2 -> OnboardingUiModel(
            title = removeCopy.title,
            body = removeCopy.body,
            primaryButtonText = removeCopy.actionButtonText,
            secondaryButtonText = removeCopy.cancelButtonText
        )
        3 -> OnboardingUiModel(
            title = skipCopy.title,
            body = skipCopy.body,
            primaryButtonText = skipCopy.actionButtonText,
            secondaryButtonText = skipCopy.skipButtonText
        )
        else -> OnboardingUiModel(
            title = welcomeCopy.title,
            body = welcomeCopy.body,
            primaryButtonText = welcomeCopy.actionButtonText
        )
    }
}

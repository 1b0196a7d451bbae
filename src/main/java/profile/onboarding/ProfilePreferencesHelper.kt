package profile.onboarding

import androidx.lifecycle.MutableLiveData
import app.animation.SchedulerProvider
import app.eldalor.LiveEvent
import app.config2.OnboardingConfigSource
import app.onboarding.OnboardingFlow
import au.com.velsarex.network.model.OnboardingConfigApiModel
import au.com.velsarex.network.model.Profile
import app.metadata.MetadataProvider
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Function3
import profile.ProfilePreferencesRepository
import app.onboarding.NavigationCallbacks
import app.profile.ProfileRepository

/**
 * Loads the onboarding copy for the preference screens and moves between their steps.
 */
class ProfilePreferencesHelper(
    private val onboardingConfigRepository: OnboardingConfigSource,
    private val onboardingFlow: OnboardingFlow,
    private val schedulers: SchedulerProvider,
    private val profilePreferencesRepository: ProfilePreferencesRepository,
    private val metadataRepository: MetadataProvider,
    private val profileRepository: ProfileRepository,
    private val homeNavigation: NavigationCallbacks
) {

    /**
     * The onboarding step last recorded, such as "channels".
     */
    private var step: String = ""

    /**
     * Fires when the profile leaves onboarding (done on the summary, skip): the step recorded then
     * is kept on the profile, so it isn't led through onboarding again, and the home screen shows.
     */
    val onboardingComplete = LiveEvent<Unit>().apply { observeForever { keepStepAndClose() } }

    private fun keepStepAndClose() {
        val profile = profileRepository.getCurrentProfile()?.copy(onboardingStatus = step)
            ?: return homeNavigation.onClose()
        profileRepository.saveProfile(profile)
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.main())
            .subscribe({ profileRepository.setCurrentProfile(profile) }, { err ->
                timber.log.Timber.e(err)
                homeNavigation.onClose()
            }, { homeNavigation.onClose() })
    }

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
     * The step last recorded (routeAfterOnboarding and the category screen read it).
     */
    fun currentStep(): String = step

    fun onboardingStatus(): String = step

    /**
     * Posts the channel (isChannel) or category step: its copy with every channel or category,
     * the profile's saved ones selected. Loading while it loads, null when it fails, as the
     * channel and category screens' observer reads them.
     */
    fun load(
        isChannel: Boolean,
        state: MutableLiveData<Resource<Pair<OnboardingUiModel, List<ProfilePreferenceUiModel>>>>,
        disposables: CompositeDisposable
    ) {
        state.value = Resource.Loading
        disposables.add(
            Single.zip(
                onboardingConfigRepository.fetch(),
                profilePreferencesRepository.loadMetadataUrl(),
                metadataRepository.getMetadata(),
                Function3 { config: OnboardingConfigApiModel, saved: au.com.velsarex.network.model.ProfilePreferencesApiModel, metadata: au.com.velsarex.domain.metadata.MetadataModel ->
                    Pair(config.toStepUiModel(isChannel), saved.toPreferenceUiModels(metadata, isChannel))
                }
            )
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.main())
                .subscribe(
                    { result -> state.value = Resource.Success(result) },
                    { err ->
                        timber.log.Timber.e(err)
                        state.value = null
                    }
                )
        )
    }

    /**
     * Saves the given channels and categories (each goes to its side by preferenceType) over the
     * profile's saved preferences, then runs onSaved. A side with nothing given keeps what was
     * saved.
     */
    fun savePreferences(
        preferences: List<ProfilePreferenceUiModel>,
        others: List<ProfilePreferenceUiModel>,
        onSaved: () -> Unit
    ) {
        val all = preferences + others
        val channels = all.filter { it.preferenceType == 0 }
        val categories = all.filter { it.preferenceType == 1 }
        val given = ProfilePreferenceUiModel.ApiModelMapper.toApiModel(channels, categories)
        // Channels saved in onboarding lead on to the categories.
        if (step == "channels" && channels.isNotEmpty()) recordStep("categories")
        profilePreferencesRepository.loadMetadataUrl()
            .flatMapCompletable { saved ->
                profilePreferencesRepository.savePreferences(
                    saved.copy(
                        channels = if (channels.isEmpty()) saved.channels else given.channels,
                        categories = if (categories.isEmpty()) saved.categories else given.categories
                    )
                )
            }
            .subscribe(RunnableCallbackAdapter(onSaved), { err ->
                timber.log.Timber.e(err)
                onSaved()
            })
    }

    /**
     * Ends onboarding from a preference screen (the category step's back and save in the summary
     * and manage flows).
     */
    fun finish() = finishOnboarding()

    /**
     * Shows the favourites summary of the given flow, going back to it when it is already on the
     * back stack (after the category step of the manage-favourites onboarding).
     */
    fun startFlow(navigationFlow: OnboardingFlow.NavigationFlow) {
        onboardingFlow.showStep(navigationFlow)
    }

    /**
     * Shows the given step of the flow, on the back stack.
     */
    fun navigate(nextStep: Profile.OnboardingStep, entryPoint: OnboardingFlow.NavigationFlow) {
        onboardingFlow.toggleFavourite(nextStep, true, entryPoint)
    }

    /**
     * Ends onboarding: the step is recorded and onboardingComplete fires.
     */
    fun finishOnboarding() {
        recordStep("onboardingCompleted")
        onboardingComplete.trigger()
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

    private fun OnboardingConfigApiModel.toStepUiModel(isChannel: Boolean): OnboardingUiModel =
        if (isChannel) {
            OnboardingUiModel(
                title = channelsCopy.header,
                primaryButtonText = channelsCopy.actionButtonText
            )
        } else {
            OnboardingUiModel(
                title = categoriesCopy.header,
                primaryButtonText = categoriesCopy.actionButtonText,
                secondaryButtonText = categoriesCopy.skipButtonText
            )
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

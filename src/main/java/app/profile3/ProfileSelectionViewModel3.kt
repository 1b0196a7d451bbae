package app.profile3

import analytics.AnalyticsEvent
import analytics.AppScreen
import analytics.VisitorSync
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.analytics2.AnalyticsManager
import app.analytics3.PiiProfile
import app.animation.SchedulerProvider
import app.auth2.AuthSessionManager
import app.config2.ProfileConfigSource
import app.eldalor.LiveEvent
import app.onboarding.MyProductNavigation
import app.onboarding.NavigationCallbacks
import app.onboarding.OnboardingFlow
import app.profile.ProfileRepository
import app.profile.ProfileTypeResolver
import app.settings2.PlayerSettings
import au.com.velsarex.network.model.Avatar
import au.com.velsarex.network.model.Profile
import au.com.velsarex.network.model.ProfileConfigApiModel
import auth.ProfileAPIException as ProfileApiException
import javax.inject.Inject
import media.UserInfoParser
import resource.Resource
import resource.ResourceStatus

/**
 * Screen state, selection and inputs live in SavedStateHandle so they outlast process recreation;
 * the lists and config live only in memory.
 */
class ProfileSelectionViewModel3 @Inject constructor(
    val profileRepository: ProfileRepository,
    private val userPrefsRepo: PlayerSettings,
    private val profileConfigRepository: ProfileConfigSource,
    authProvider: AuthSessionManager,
    private val schedulers: SchedulerProvider,
    val savedStateHandle: SavedStateHandle,
    private val analyticsManager: AnalyticsManager,
    private val homeNavigation: NavigationCallbacks,
    private val myProductNavigation: MyProductNavigation,
    private val onboardingNavigation: OnboardingFlow,
    private val onboardingRepository: ProfileTypeResolver,
) : ViewModel() {

    companion object {
        /**
         * One shared instance, told apart from real profiles only by its id.
         */
        val PLACEHOLDER_PROFILE = Profile(id = "+")

        const val KEY_STATE = "key_state"
        const val KEY_PROFILE = "key_profile"
        const val KEY_PROFILE_NAME_USER_INPUT = "key_profile_name_user_input"
        const val KEY_PROFILE_SELECTED_INDEX = "key_profile_selected_index"
        const val KEY_SELECTED_AVATAR = "key_selected_avatar"
        const val KEY_USER_SELECTED_AVATAR = "key_user_selected_avatar"
        const val KEY_PREV_STATE = "key_prev_state"
        const val KEY_PROFILE_FROM_SPLASH = "key_profile_from_splash"
        const val KEY_PROFILE_FROM_BARREL_MENU = "key_profile_from_barrel_menu"

        /**
         * Declared as an extension so it can reach the view model's private repositories. Without
         * a current profile, every PII field is sent as an empty string.
         */
        fun ProfileSelectionViewModel3.trackProfileAnalytics() {
            analyticsManager.trackAction(AnalyticsEvent.ProfileChangeEvent(
                userPrefsRepo.userId, profileRepository.getProfileId()
            ))
            analyticsManager.trackPlayback(VisitorSync(
                userPrefsRepo.userId, profileRepository.getProfileId()
            ))
            val p = profileRepository.getCurrentProfile()
            analyticsManager.setContentMetadata(PiiProfile(
                firstName = p?.firstName ?: "",
                lastName = p?.lastName ?: "",
                email = p?.email ?: "",
                profileId = p?.id ?: ""
            ))
        }
    }

    private val disposables = io.reactivex.disposables.CompositeDisposable()
    var isEditMode = false

    /** Holds the current [ProfileState] of the screen **/
    val state = savedStateHandle.getLiveData<ProfileState>(KEY_STATE)

    /** Holds the id of the selected profile **/
    val selectedProfileId = MutableLiveData<String>()

    /** Tracks when the fetchProfile() call is loading, success or error **/
    val profileLoadState = MutableLiveData<Resource<Profile>>()

    /** Holds the list of loaded profiles **/
    val profilesLiveData = MutableLiveData<List<Profile>>()

    /** Holds the selected index **/
    val selectedIndexSubject = LiveEvent<Int>()

    /** Asks the screen to close **/
    val closeEvent = LiveEvent<Unit>()

    /** Profile completed event **/
    val completionEvent = MutableLiveData<Boolean>()

    /** Profile config **/
    val profileConfig = MutableLiveData<ProfileConfigApiModel>()
    /**
     * Same object as profileConfig, not a copy, so writes through either are seen by both.
     */
    val profileConfigView: MutableLiveData<ProfileConfigApiModel> = profileConfig

    init {
        // Loading starts at construction. The user id and type are stored only when credentials
        // parse to non-null user info.
        loadProfiles()
        authProvider.getCredentials()
            .subscribe(
                { creds ->
                    val userInfo = UserInfoParser.fromCredentials(creds)
                    if (userInfo != null) {
                        userPrefsRepo.userId = userInfo.id
                        userPrefsRepo.userType = userInfo.type
                    }
                },
                { error -> timber.log.Timber.d(error) }
            ).also { disposables.add(it) }
    }

    override fun onCleared() {
        disposables.dispose()
    }

    /**
     * Get the [Profile] that has been stored from selection, fetch or creation of a [Profile].
     *
     * @return The saved [Profile] from SavedStateHandle, otherwise null
     */
    fun getSavedProfile(): Profile? {
        return savedStateHandle.get<Profile>(KEY_PROFILE)
    }

    /**
     * Set the saved profile ([KEY_PROFILE]) in SavedStateHandle.
     */
    fun setSavedProfile(profile: Profile?) {
        savedStateHandle[KEY_PROFILE] = profile
    }

    /**
     * Get the current profile name input from the user in saved state.
     *
     * @return The user input for the profile name, otherwise empty string
     */
    fun getProfileNameInput(): String {
        return savedStateHandle.get<String>(KEY_PROFILE_NAME_USER_INPUT) ?: ""
    }

    /**
     * Set the profile name input ([KEY_PROFILE_NAME_USER_INPUT]) in SavedStateHandle.
     */
    fun setProfileNameInput(value: String) {
        savedStateHandle[KEY_PROFILE_NAME_USER_INPUT] = value
    }

    /**
     * Get the current list of [Profile]s from live data. May return an empty list if [loadProfiles]
     * has not been called yet or has not completed successfully.
     *
     * @return The list of profiles from live data, otherwise empty list
     */
    fun getProfiles(): List<Profile> {
        return profilesLiveData.value ?: emptyList()
    }

    /**
     * Get the selected profile index from saved state.
     *
     * @return the selected index, otherwise -1
     */
    fun getSelectedIndex(): Int {
        // -1 means no profile is selected.
        return savedStateHandle.get<Int>(KEY_PROFILE_SELECTED_INDEX) ?: -1
    }

    /**
     * Set the profile selected index ([KEY_PROFILE_SELECTED_INDEX]) in SavedStateHandle.
     */
    fun setSelectedIndex(selectedIndex: Int) {
        savedStateHandle[KEY_PROFILE_SELECTED_INDEX] = selectedIndex
    }

    /**
     * Get the current [ProfileState] of the screen from live data.
     *
     * @return The [ProfileState] if available, otherwise null
     */
    fun getCurrentState(): ProfileState? {
        return state.value
    }

    /**
     * Set the current [ProfileState] of the screen in live data and track the matching screen.
     */
    fun setState(newStatus: ProfileState?) {
        state.value = newStatus
        // A null state or one not listed here, such as COMPLETED, changes the state without
        // tracking a screen.
        val event = when (newStatus) {
            ProfileState.CREATE_FIRST_PROFILE,
            ProfileState.ADD_NEW_PROFILE -> AppScreen.MyScreen.CreateProfileScreen
            ProfileState.WHOS_WATCHING -> AppScreen.MyScreen.ProfilesScreen
            ProfileState.MANAGE_PROFILES -> AppScreen.MyScreen.ManageProfilesScreen
            ProfileState.EDIT_PROFILE -> AppScreen.MyScreen.EditProfilesScreen
            ProfileState.DELETE_PROFILE -> AppScreen.MyScreen.DeleteProfilesScreen
            else -> null
        }
        event?.let { analyticsManager.trackScreen(it) }
    }

    /**
     * Start the creation of a profile, preselecting the first avatar of the profile config.
     */
    fun startNewProfile() {
        // Null when the config has not loaded yet, which gives a draft profile with a null
        // avatarUrl.
        val selectedAvatar = profileConfig.value?.let {
            it.avatars?.first()
        }
        savedStateHandle[KEY_SELECTED_AVATAR] = selectedAvatar
        // The avatar id, not a URL, is what goes into avatarUrl.
        val avatarUrl = savedStateHandle.get<Avatar>(KEY_SELECTED_AVATAR)?.id?.toString()
        setSavedProfile(Profile(id = "",avatarId = avatarUrl))

        val prevState = getCurrentState()
        // Recorded so that Done on ADD_NEW_PROFILE returns to the screen the user came from.
        savedStateHandle[KEY_PREV_STATE] = prevState
        setState(ProfileState.ADD_NEW_PROFILE)
    }

    /**
     * Attempt to respond to done clicked based on the current [ProfileState] of the ViewModel.
     *
     * @return Flag to indicate whether an event (e.g. state changed, activity finished) was responded or not
     */
    fun onDoneClicked(onAddProfileEmpty: () -> Boolean): Boolean {
        // While a profile fetch is loading, Done resolves the load state to SUCCESS with the saved
        // profile instead of acting on the screen state.
        when (profileLoadState.value?.status) {
            ResourceStatus.LOADING -> {
                disposables.clear()
                profileLoadState.value = Resource(ResourceStatus.SUCCESS,
                        getSavedProfile(), null)
            }
            else -> {
                when (getCurrentState()) {
                    ProfileState.WHOS_WATCHING -> {
                        // The splash flag wins over the barrel-menu flag. Both branches report
                        // handled without calling doneCallback.
                        if (savedStateHandle.get<Boolean>(KEY_PROFILE_FROM_SPLASH) == true) {
                            homeNavigation.onBack()
                        }
                        else if (savedStateHandle.get<Boolean>(KEY_PROFILE_FROM_BARREL_MENU) == true) {
                            myProductNavigation.goBack()
                        }
                        else if(profileRepository.getProfileId().isNullOrEmpty())
                            return false
                        else {
                            return onAddProfileEmpty.invoke()
                        }
                    }
                    ProfileState.MANAGE_PROFILES -> {
                        completionEvent.value = true
                        setState(ProfileState.WHOS_WATCHING)
                    }
                    ProfileState.ADD_NEW_PROFILE -> {
                        completionEvent.value = true
                        setSelectedIndex(-1)
                        setState(savedStateHandle.get<ProfileState>(KEY_PREV_STATE) ?: ProfileState.WHOS_WATCHING)
                    }
                    ProfileState.EDIT_PROFILE ->  {
                        // Changes the saved Profile object in place; an empty string is written
                        // when no avatar was chosen.
                        getSavedProfile()?.avatarId = savedStateHandle.get<String>(KEY_USER_SELECTED_AVATAR) ?: ""
                        completionEvent.value = true
                        setState(ProfileState.MANAGE_PROFILES)
                    }
                    ProfileState.DELETE_PROFILE -> {
                        val profile = getSavedProfile()
                        // Leaving delete puts the profile's name back into the input before edit
                        // is shown again.
                        setProfileNameInput(profile?.name ?: "")
                        setState(ProfileState.EDIT_PROFILE)
                    }
                    else -> { return false }
                }
            }
        }
        return true
    }

    /**
     * Handle a clicked profile item according to the current [ProfileState].
     */
    fun onProfileClicked(profile: Profile) {
        when (getCurrentState()) {
            ProfileState.EDIT_PROFILE -> {
                // Matched by id against the loaded list. An id not in the list does nothing.
                getProfiles().firstOrNull { it.id == profile.id }?.let { it ->
                    setSavedProfile(it)
                    setProfileNameInput(it.name ?: "")
                    isEditMode = true
                    setSelectedIndex(getProfiles().indexOf(it))
                    setState(ProfileState.EDIT_PROFILE)
                    // Set after setState so Done from edit goes back to MANAGE_PROFILES.
                    savedStateHandle[KEY_PREV_STATE] = ProfileState.MANAGE_PROFILES
                }
            }
            ProfileState.ADD_NEW_PROFILE -> {
                setSelectedIndex(-1)
                // Must come before startNewProfile, which records the current state as the
                // previous one. Done then returns to WHOS_WATCHING.
                setState(ProfileState.WHOS_WATCHING)
                startNewProfile()
            }
            else -> { }
        }
    }

    /**
     * Select the given [Profile] by fetching it to get the latest data. If the fetch call fails
     * with a 404, the profiles are loaded again.
     *
     */
    fun selectProfile(
        selectedProfile: Profile,
        resetIndex: Boolean
    ) {
        // A null id is fetched as "".
        subscribeToProfile(profileRepository.fetchProfile(selectedProfile.id ?: ""), { profile: Profile ->
            setSavedProfile(profile)
            when (getCurrentState()) {
                ProfileState.WHOS_WATCHING -> {
                    profileRepository.setCurrentProfile(profile)
                    profileRepository.setAvatarUrl(profileConfig.value?.avatars?.let {
                        profile.avatarUrl(it)
                    })
                    selectedProfileId.value = profile.id ?: ""
                    trackProfileAnalytics()
                    // With resetIndex, the user stays on WHOS_WATCHING and index 0 is emitted;
                    // otherwise the flow completes.
                    if(resetIndex) selectedIndexSubject.value = 0
                    else setState(ProfileState.COMPLETED)
                }
                ProfileState.MANAGE_PROFILES -> {
                    setProfileNameInput(profile.name ?: "")
                    savedStateHandle[KEY_USER_SELECTED_AVATAR] = profile.avatarId ?: ""
                    isEditMode = true
                    setState(ProfileState.EDIT_PROFILE)
                    // Null when no config avatar's id matches the profile's stored avatarUrl.
                    savedStateHandle[KEY_SELECTED_AVATAR] = profileConfig.value?.avatars
                        ?.firstOrNull { it.id.toString() == profile.avatarId }

                }
                else -> { }
            }
        }, { e: Throwable ->
            if (e is ProfileApiException && e.code == 404) {
                // On 404, fetch all the profiles again
                loadProfiles()
            }
        })
    }
    /**
     * A utility method for loading the list of profiles and the configuration resources required for a profile.
     *
     * A placeholder entry is appended while fewer than the maximum number of profiles exist.
     */
    fun loadProfiles() {
        val fetchProfiles = profileRepository.fetchProfiles().singleOrError().subscribeOn(schedulers.io2())
        val fetchProfileConfig =
            profileConfigRepository.fetch()
                .subscribeOn(schedulers.io2())

        // The limit comes from the config just fetched, or 5 when it gives none. Example: 3
        // profiles with a limit of 5 gives 4 entries, the last one the placeholder. 5 profiles
        // gives no placeholder.
        val combineZip = io.reactivex.Single.zip(fetchProfiles, fetchProfileConfig, { profiles: List<Profile>, config: ProfileConfigApiModel ->
            val maxProfiles = config.maxProfiles ?: 5

            val uiProfiles = profiles.toMutableList()
            if (uiProfiles.size < maxProfiles) {
                uiProfiles.add(PLACEHOLDER_PROFILE)
            }

            config.let {
                uiProfiles to it
            }
        })

        combineZip
            .subscribeOn(schedulers.io2())
            .observeOn(schedulers.main())
            .subscribe({ (fetchedProfiles, profileConfig) ->
                profilesLiveData.value = fetchedProfiles
                this.profileConfig.value = profileConfig
            }, { error -> timber.log.Timber.d(error) })
            .also { disposables.add(it) }
    }

    /**
     * Subscribe to the given profile source to perform various tasks. The load state is posted
     * to [profileLoadState].
     *
     * @param observable    the profile source to subscribe to
     * @param onSuccess     the block to run on success
     * @param onError       the block to run on error
     */
    private fun subscribeToProfile(
        observable: io.reactivex.Observable<Profile>,
        onSuccess: ((Profile) -> Unit),
        onError: ((Throwable) -> Unit)? = null
    ) {
        observable
            .observeOn(schedulers.main())
            .doOnSubscribe {
                // postValue hands the value to the main thread. Several posts made before it runs
                // can collapse into only the last one.
                profileLoadState.postValue(Resource(ResourceStatus.LOADING, null, null))
            }
            .subscribe({
                // onSuccess runs before SUCCESS is posted, so state it changes is already in place
                // when observers see the result. Errors follow the same order.
                onSuccess.invoke(it)
                profileLoadState.postValue(Resource(ResourceStatus.SUCCESS, it, null))
            }, {
                // Errors other than the caller's own handling only reach profileLoadState.
                // selectProfile reloads the list only on a 404.
                onError?.invoke(it)
                profileLoadState.postValue(Resource(ResourceStatus.ERROR, null, it))
            })
            .let { disposables.add(it) }
    }

    /**
     * The screen starts on the profile it was opened with: a profile that has not started
     * onboarding is completed first, any other shows who's watching.
     */
    fun onScreenCreated(profile: Profile) {
        setSavedProfile(profile)
        setState(
            if (onboardingRepository.mapOnboardingState(profile) == Profile.OnboardingStep.WELCOME) ProfileState.CREATE_FIRST_PROFILE
            else ProfileState.WHOS_WATCHING
        )
    }

    /**
     * Keeps the chosen avatar (id and list position) for the profile being created or edited.
     */
    fun setAvatar(avatarId: Int, pos: Int) {
        savedStateHandle[KEY_USER_SELECTED_AVATAR] = avatarId.toString()
        savedStateHandle[KEY_SELECTED_AVATAR] = profileConfig.value?.avatars?.firstOrNull { it.id == avatarId }
        setSelectedIndex(pos)
    }

    /**
     * Keeps the chosen avatar for the profile being created or edited (the avatar list's tap).
     */
    fun setAvatar(avatar: Avatar) {
        savedStateHandle[KEY_USER_SELECTED_AVATAR] = avatar.id.toString()
        savedStateHandle[KEY_SELECTED_AVATAR] = avatar
    }

    /**
     * The selected index as the profile screen's lambdas name it.
     */
    var selectedAvatarIndex: Int
        get() = getSelectedIndex()
        set(value) = setSelectedIndex(value)

    fun isCurrentProfile(profileId: String): Boolean = profileRepository.getProfileId() == profileId

    fun onPrimaryButtonClicked() {
        when (getCurrentState()) {
            ProfileState.CREATE_FIRST_PROFILE,
            ProfileState.ADD_NEW_PROFILE,
            ProfileState.EDIT_PROFILE -> saveProfile()
            ProfileState.WHOS_WATCHING -> setState(ProfileState.MANAGE_PROFILES)
            else -> onDoneClicked { false }
        }
    }

    fun onSecondaryButtonClicked() {
        when (getCurrentState()) {
            ProfileState.EDIT_PROFILE -> setState(ProfileState.DELETE_PROFILE)
            ProfileState.DELETE_PROFILE -> deleteProfile()
            else -> onDoneClicked { false }
        }
    }

    /**
     * After the flow completes, onboarding screens are shown for the profile when it still has
     * steps to do; otherwise the profile screen is closed.
     */
    fun onboardingJourneyCompleted() {
        val profile = profileRepository.getCurrentProfile() ?: getSavedProfile() ?: return
        if (!onboardingNavigation.isFavourite(onboardingRepository.mapOnboardingState(profile))) {
            homeNavigation.onClose()
        }
    }

    private fun saveProfile() {
        val profile = (getSavedProfile() ?: Profile()).copy(
            nickname = getProfileNameInput(),
            avatarId = savedStateHandle.get<String>(KEY_USER_SELECTED_AVATAR) ?: getSavedProfile()?.avatarId
        )
        // Adding or editing another profile keeps the current one current; editing the current
        // profile makes the edited copy current.
        val current = profileRepository.getCurrentProfile()
        val onSaved: (Profile) -> Unit =
            if (getCurrentState() == ProfileState.CREATE_FIRST_PROFILE) ProfileSetupHandler(this)
            else ProfileWhosWatchingHandler(this, if (current == null || current.id == profile.id) profile else current)
        subscribeToProfile(profileRepository.saveProfile(profile), onSaved)
    }

    private fun deleteProfile() {
        val profile = getSavedProfile() ?: return
        profileRepository.deleteProfile(profile)
            .subscribeOn(schedulers.io2())
            .observeOn(schedulers.main())
            .doOnSubscribe(LoadingStateSetter(this))
            .subscribe(DataLoadedRunnable(DefaultProfileSelector(this), this), ErrorStateSetter(this))
            .let { disposables.add(it) }
    }
}

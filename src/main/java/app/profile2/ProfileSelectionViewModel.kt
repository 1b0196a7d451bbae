/*
 * Drives the profile selection screen: on creation it starts a metadata load, works out whether a
 * notification permission prompt is still pending, and watches the current profile to publish its
 * avatar URL. loadProfiles fetches the account's profiles and, from the saved switch flag, the
 * stored profile id and any pending deep link, either hands a profile to navigation, starts the
 * session, or logs out. fetchSession installs the auth error handler and sends login and visitor
 * analytics. Results reach the UI through LiveData and LiveEvent fields, and every Rx subscription
 * goes into one CompositeDisposable that onCleared disposes.
 */
package app.profile2

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.analytics2.AnalyticsManager
import app.analytics3.PiiProfile
import app.animation.SchedulerProvider
import app.auth2.AuthSessionManager
import app.auth4.TokenServiceCredentials
import app.deeplink.DeepLinkContent
import app.deeplink.NoDeepLink
import app.eldalor.LiveEvent
import app.metadata.MetadataProvider
import app.onboarding.ContentCallbacks
import app.onboarding.NavigationCallbacks
import app.onboarding.OnboardingFlow
import app.onboarding.ProfileSelectionCallbacks
import app.profile.ProfileRepository
import app.profile.ProfileTypeResolver
import app.settings2.PlayerSettings
import analytics.AnalyticsEvent
import analytics.VisitorSync
import au.com.velsarex.common.utils.ContextPreferences
import au.com.velsarex.domain.metadata.MetadataModel
import au.com.velsarex.network.model.Profile
import auth.AuthInterceptor
import auth.AuthInterceptorException
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.rxkotlin.subscribeBy
import media.fromCredentials
import timber.log.Timber
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

class ProfileSelectionViewModel(
    val savedStateHandle: SavedStateHandle,
    val authProvider: AuthSessionManager,
    private val authInterceptor: AuthInterceptor,
    val loginNavigation: ProfileSelectionCallbacks,
    private val metadataRepository: MetadataProvider,
    val userPreferenceRepository: PlayerSettings,
    val profileRepository: ProfileRepository,
    val analyticsManager: AnalyticsManager,
    val homeNavigation: NavigationCallbacks,
    val videoNavigation: ContentCallbacks,
    private val schedulers: SchedulerProvider,
    val onboardingNavigation: OnboardingFlow,
    val permissionsManager: ContextPreferences,
    val onboardingRepository: ProfileTypeResolver
) : ViewModel() {

    /**
     * Posted to errorLiveData: NO_INTERNET comes from network exceptions in loadProfiles,
     * SESSION_EXPIRED from the auth error handler, and NO_ERROR from a successful fetch or the
     * login redirect.
     */
    enum class ErrorState {
        NO_ERROR,
        SESSION_EXPIRED,
        NO_INTERNET
    }

    /**
     * Collects every subscription made here so that onCleared can dispose all of them together.
     */
    private val disposables = CompositeDisposable()

    /**
     * Holds the current profile's avatar URL, which ProfilesLoadedAction sets each time the
     * profile stream emits.
     */
    val profilesLiveData = MutableLiveData<String>()

    /**
     * Keeps the last deep link given to handleDeepLinkData; loadProfiles reads its value to decide
     * whether to skip the home navigation step.
     */
    private val profilesSubject = LiveEvent<DeepLinkContent>()

    val profilesObservable: LiveEvent<DeepLinkContent>
        get() = profilesSubject

    /**
     * Holds the latest metadata and is set only when the load succeeds.
     */
    val metadataLiveData = MutableLiveData<MetadataModel>()

    val errorLiveData = MutableLiveData<ErrorState>(ErrorState.NO_ERROR)

    val loadingLiveData = MutableLiveData<Boolean>(false)

    /**
     * Returns the same instance as loadingLiveData, so a write through either name reaches the
     * same observers.
     */
    val loadingObservable: MutableLiveData<Boolean>
        get() = loadingLiveData

    /**
     * Becomes true once the metadata load finishes, whether it succeeded or failed, so observers
     * can go on in both cases.
     */
    val metadataSubject = LiveEvent<Boolean>()

    init {
        loadMetadata()

        // POST_NOTIFICATIONS is a runtime permission only from Android 13 (TIRAMISU). On older
        // versions it counts as granted, so the prompt is never flagged there.
        val permissionResult = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ContextCompat.checkSelfPermission(permissionsManager.context, Manifest.permission.POST_NOTIFICATIONS)
        } else {
            PackageManager.PERMISSION_GRANTED
        }

        // Example: permission denied and the preference flag unset gives true; permission granted
        // gives false whatever the flag holds.
        val shouldShowPerms: Boolean = permissionResult != PackageManager.PERMISSION_GRANTED &&
            !permissionsManager.preferences
                .getBoolean(
                    "permission_notification_prompt_shown", false
                )

        if (shouldShowPerms) {
            // Uses value rather than postValue, so it updates synchronously during construction,
            // which LiveData allows only on the main thread.
            loadingObservable.value = true
        }

        // Emissions arrive on the main scheduler. SwitchConsumer with kind 0 passes each profile
        // straight to ProfilesLoadedAction.
        val subscribe = profileRepository.getCurrentProfileStream()
            .observeOn(schedulers.main())
            .subscribe(SwitchConsumer(0, ProfilesLoadedAction(this)))
        disposables.add(subscribe)
    }

    /**
     * Null profile fields become empty strings, so PiiProfile always gets non-null values.
     */
    private fun Profile.toUserData(): PiiProfile {
        return PiiProfile(
            profileId = id ?: "",
            firstName = firstName ?: "",
            lastName = lastName ?: "",
            email = email ?: ""
        )
    }

    override fun onCleared() {
        disposables.dispose()
    }

    /**
     * Fetch profile data to show in profile screen
     */
    fun loadProfiles() {

        // Fetches on io2 and delivers on main, so navigation and analytics calls in the handlers
        // run on the main thread.
        val subscribe = profileRepository.fetchProfiles()
            .subscribeOn(schedulers.io2())
            .observeOn(schedulers.main())
            .subscribeBy(onError = { throwable ->
                if (throwable is UnknownHostException || throwable is SocketTimeoutException || throwable is SocketException) {
                    // Set NO_INTERNET status to error live data
                    errorLiveData.postValue(ErrorState.NO_INTERNET)
                } else {
                    // Any non-network error clears the stored preferences and logs out.
                    // LoginRedirectAction then resets the error state and starts login navigation.
                    userPreferenceRepository.logout()
                    authProvider.logout(LoginRedirectAction(this))
                }
            }, onNext = { profiles ->
                // Clear no internet flag
                errorLiveData.postValue(ErrorState.NO_ERROR)

                val firstProfile = profiles.getOrNull(0)
                val selectedProfile = profiles.firstOrNull {
                    // Picks the fetched profile whose id equals the stored profile id, if there is
                    // one.
                    it.id == profileRepository.getProfileId()
                }

                val isProfileSwitching =
                    savedStateHandle.get<Boolean>("extra_switch_profiles") ?: false
                if (selectedProfile != null && isProfileSwitching) {
                    // Reached only when the saved extra_switch_profiles flag is true and a fetched
                    // profile matches the stored id. That profile goes straight to selection and
                    // no session is fetched here.
                    analyticsManager.setContentMetadata(selectedProfile.toUserData())
                    loginNavigation.onProfileSelected(selectedProfile, false)
                } else if (selectedProfile != null) {
                    // A deep link is pending when a value other than null or NoDeepLink has been
                    // published.
                    val hasPendingDeepLink = profilesObservable.value != null &&
                        profilesObservable.value != NoDeepLink

                    // Analytics metadata is set for the matched profile whether or not a deep link
                    // is pending.
                    analyticsManager.setContentMetadata(selectedProfile.toUserData())

                    // With a pending deep link, this branch does nothing more.
                    if (!hasPendingDeepLink) {
                        val mappedOnboardingState =
                            onboardingRepository.mapOnboardingState(selectedProfile)

                        val isFavoritePresent =
                            onboardingNavigation.isFavourite(mappedOnboardingState)

                        // When isFavourite is false, the session starts as logged in and home
                        // navigation closes. When it is true, nothing more happens here.
                        if (!isFavoritePresent) {
                            fetchSession(true)
                            homeNavigation.onClose()
                        }
                    }
                } else if (firstProfile != null) {
                    // Example: the fetched profiles are [A, B] and the stored id matches neither,
                    // so A is used. The session is fetched with isLoggedIn false, so analytics
                    // carry no profile id.
                    fetchSession(false)

                    analyticsManager.setContentMetadata(firstProfile.toUserData())
                    loginNavigation.onProfileSelected(firstProfile, false)
                } else {
                    // No profile available: log out
                    userPreferenceRepository.logout()
                    // An empty profile list takes the same logout path as a non-network error.
                    authProvider.logout(LoginRedirectAction(this))
                }
            })

        disposables.add(subscribe)
    }

    /**
     * Loads metadata from backend
     */
    fun loadMetadata() {
        // This is a single-result source, so exactly one of the success and error handlers runs.
        val subscribe = metadataRepository.getMetadata()
            .subscribeOn(schedulers.io2())
            .observeOn(schedulers.main())
            .subscribeBy(
                onError = { error -> handleMetadataError(error) }, onSuccess = { data -> handleMetadataResponse(data) }
            )
        disposables.add(subscribe)
    }

    private fun handleMetadataResponse(metadata: MetadataModel) {
        // Metadata is stored before the flag fires, so observers of metadataSubject can already
        // read it.
        metadataLiveData.value = metadata

        metadataSubject.value = true
    }

    /**
     * Handles error when loading metadata
     */
    private fun handleMetadataError(ex: Throwable) {
        // Log the error and continue
        Timber.d(ex)

        // On failure metadataLiveData keeps its earlier value, which is null if no load ever
        // succeeded.
        metadataSubject.value = true
    }

    /**
     * Register handler for authorisation errors
     */
    private fun registerAuthErrorHandler() {
        // Each call replaces the interceptor's handler, so repeated fetchSession calls leave
        // exactly one handler installed.
        authInterceptor.errorHandler = { throwable: Throwable ->
            if (authProvider.hasValidCredentials()) {
                // Example: a 401 from a URL containing "api/v1/play" is ignored, while a 403 from
                // any other URL posts SESSION_EXPIRED. A null URL counts as empty, so it is never
                // excluded. Nothing is posted without valid credentials.
                if (throwable is AuthInterceptorException &&
                    throwable.code in setOf(401, 403) &&
                    setOf("vmndsession", "api/v1/play", "api/v3/play")
                        .none { (throwable.url ?: "").contains(it) }
                ) {
                    // postValue can be called from any thread.
                    errorLiveData.postValue(ErrorState.SESSION_EXPIRED)
                }
            }
        }
    }

    /**
     * Registers auth error handling and tracks login analytics
     */
    fun fetchSession(isLoggedIn: Boolean) {
        registerAuthErrorHandler()

        // When there is no current profile, no playback state is set.
        profileRepository.getCurrentProfile()?.let { profile ->
            analyticsManager.setPlaybackState(
                PiiProfile(
                    profileId = profile.id ?: "",
                    firstName = profile.firstName ?: "",
                    lastName = profile.lastName ?: "",
                    email = profile.email ?: ""
                )
            )
        }

        // No schedulers are applied here, so the handler runs wherever getCredentials emits.
        // FunctionConsumer calls the lambda and discards its result.
        val disposable = authProvider.getCredentials()
            .subscribe(FunctionConsumer<TokenServiceCredentials> { credentials ->

                val userInfo = credentials.fromCredentials()

                // The profile id is sent only when isLoggedIn is true. When fromCredentials
                // returns null, every account field is null.
                analyticsManager.trackAction(
                    AnalyticsEvent.LoginEvent.LoginAutoEvent(
                        auth0Id = userInfo?.id,
                        profileId = if (isLoggedIn) profileRepository.getProfileId() else null,
                        accountStatusSubType = userInfo?.subAccountStatus,
                        kayoAccountStatusSubType = userInfo?.kayoSubAccountStatus,
                        bingeAccountStatusSubType = userInfo?.bingeSubAccountStatus
                    )
                )
            }, Consumer<Throwable> { error -> Timber.d(error) })

        disposables.add(disposable)

        // Sent at once, without waiting for the credentials subscription above to emit.
        analyticsManager.trackPlayback(
            VisitorSync(
                auth0Id = userPreferenceRepository.userId,
                profileId = if (isLoggedIn) profileRepository.getProfileId() else null
            )
        )
    }

    /**
     * The profile screen has finished choosing or creating a profile: the session is set up for
     * it.
     */
    fun onProfileFlowFinished() {
        // Starts the session as logged in, so analytics include the stored profile id.
        fetchSession(true)
    }

    /**
     * Publishes the deep link MainActivity received; NoDeepLink when its intent carried none.
     */
    fun handleDeepLinkData(deepLinkData: DeepLinkContent) {
        // Published as a LiveEvent; loadProfiles later reads this value to detect a pending deep
        // link.
        profilesSubject.value = deepLinkData
    }
}

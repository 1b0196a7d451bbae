/*
 * Drives the login screen from a fetched login config and a profile list, exposing the results
 * through LiveData. When the view model is constructed it fetches the config and sets uiState to
 * Empty on subscribe. The fetch then ends in Success with a LoginUiModel, in Forbidden for an HTTP
 * 403, or in Failure for any other error. After a Success, a three-second ticker on the main
 * scheduler passes each tick to ImageSwitchFunction, and switchImage turns a tick into an image
 * URL. Every subscription goes into disposables, which onCleared disposes.
 */
package app.image

import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData as s
import app.analytics2.AnalyticsManager
import app.animation.SchedulerProvider
import app.auth2.AuthSessionManager
import app.config2.LoginConfigSource
import app.device.DeviceInfo
import app.eldalor.LiveEvent
import app.onboarding.FragmentNavigator
import app.playback3.Function1Consumer2
import app.playback3.Function1StringAdapter
import app.profile.ProfileRepository
import app.settings2.PlayerSettings
import au.com.velsarex.network.model.LoginConfigApiModel
import au.com.velsarex.network.model.Profile
import io.reactivex.internal.observers.ConsumerSingleObserver as k_2
import io.reactivex.internal.operators.single.SingleDoOnSubscribe as d_2
import retrofit2.HttpException
import io.reactivex.Observable as l_2
import io.reactivex.disposables.CompositeDisposable as a_2
import java.util.concurrent.TimeUnit

class LoginViewModel(
    val deviceInfo: DeviceInfo,
    val authProvider: AuthSessionManager,
    val userPreferenceRepository: PlayerSettings,
    val profileRepository: ProfileRepository,
    val loginConfigRepository: LoginConfigSource,
    val rootNavigation: FragmentNavigator,
    val analyticsManager: AnalyticsManager,
    val schedulers: SchedulerProvider
) : ViewModel() {

    /**
     * Collects every Rx subscription started here so that onCleared can cancel them together; once
     * it is disposed, anything added to it is disposed at once.
     */
    val disposables = a_2()
    /**
     * Screen state: Empty while loading, then Success, Forbidden or Failure from the config, or
     * Error from the profile fetch.
     */
    val uiState: s<Resource<LoginUiModel>> = s()

    /**
     * Receives the image URL that switchImage picks on each tick.
     */
    val errorMessage: s<String> = s()
    val events = LiveEvent<String>()
    val profiles: s<List<Profile>> = s()

    init {
        // The subscribe step calls setValue, which LiveData allows only on the main thread, so the
        // view model must be constructed there.
        loadLoginConfig()
    }

    override fun onCleared() {
        disposables.dispose()
    }

    /**
     * Sets uiState to Empty on subscribe, posts the fetched list to profiles and posts Error to
     * uiState on failure. A successful fetch leaves uiState as Empty, and postValue lets these
     * callbacks run on any thread.
     */
    fun loadProfiles() {
        disposables.add(profileRepository
            .fetchProfiles()
            .doOnSubscribe(Function1StringAdapter(
                { disposable -> uiState.setValue(Resource.Empty) })
            )
            .subscribe(
                ConsumerMapperAlt(
                    function = { profilesList: List<Profile> ->
                        profiles.postValue(profilesList)
                    }
                ),
                SwitchConsumer<Throwable>(
                    0,
                    function = { uiState.postValue(Resource.Error) }
                )
            ))
    }

    fun loadLoginConfig() {
        // Wraps the fetch so that uiState becomes Empty at subscription time, before any result
        // arrives.
        val loginConfig = d_2(
            loginConfigRepository.fetch(),
            FunctionConsumer { uiState.setValue(Resource.Empty) }
        )
        // On success, picks the TV or mobile poster list by platform, publishes Success, then adds
        // an interval that emits 0, 1, 2 and so on, the first at once and then every 3 seconds. On
        // error, only an HttpException with code 403 maps to Forbidden; network and parsing errors
        // map to Failure.
        val observer = k_2(
            Function1Consumer2(
                lambda = { loginConfigApi: LoginConfigApiModel ->
                    var imageUrl = if (deviceInfo.platform == "TV")
                        loginConfigApi.headerImages?.posterImages
                    else
                        loginConfigApi.headerImages?.posterImagesMobile

                    if (imageUrl == null) {
                        // A missing poster list becomes empty, so imageUrls is never null and
                        // switchImage then shows nothing.
                        imageUrl = emptyList()
                    }
                    uiState.setValue(
                        Resource.Success(
                            LoginUiModel(
                                title = loginConfigApi.title?.value,
                                titleLinesList = loginConfigApi.title?.lines ?: emptyList(),
                                imageUrls = imageUrl,
                                footer = loginConfigApi.footer?.text ?: emptyList()
                            )
                        )
                    )

                    disposables.add(
                        l_2.interval(
                            0L,
                            3L,
                            TimeUnit.SECONDS,
                            schedulers.computation2()
                        ).observeOn(schedulers.main())
                            .subscribe(
                                SwitchConsumerAlt(0, ImageSwitchFunction(this))
                            )
                    )
                }
            ),
            ConsumerMapper(
                function = { error: Throwable ->
                    if (error is HttpException && error.code() == 403)
                        uiState.setValue(Resource.Forbidden)
                    else
                        uiState.setValue(Resource.Failure)
                }
            )
        )
        // This subscription starts the request; the doOnSubscribe step sets uiState to Empty when
        // it runs.
        loginConfig.subscribe(observer)
        // The observer is itself the Disposable for the whole chain, so adding it lets onCleared
        // cancel the config request.
        disposables.add(observer)
    }

    /**
     * Shows image step modulo the count of the current config's image URLs, through errorMessage
     * (the stream the fragment's ImageUpdateHandler loads into the image switcher).
     */
    fun switchImage(step: Long) {
        // Does nothing unless the current state is Success.
        val imageUrls = (uiState.value as? Resource.Success)?.data?.imageUrls ?: return
        // The guard also avoids a modulo by zero, which would throw ArithmeticException.
        if (imageUrls.isNotEmpty()) {
            // Cycles through the list: with 3 URLs, step 7 gives 7 % 3 = 1, so the second URL is
            // shown.
            errorMessage.setValue(imageUrls[(step % imageUrls.size).toInt()])
        }
    }

    /**
     * Kept for the next sign-in attempt after an inactive subscription.
     */
    private var rootUrl: String? = null

    fun setRootUrl(url: String) {
        rootUrl = url
    }

    /**
     * Reached on Idle (signed in without an active subscription): the session is cleared, then
     * onInactive runs.
     */
    fun checkSubscription(onInactive: () -> Unit) {
        authProvider.logout(onInactive)
    }

    fun setUserProfile(profile: Profile) {
        profileRepository.setCurrentProfile(profile)
    }
}

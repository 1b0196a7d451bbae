package app.image

import androidx.lifecycle.ViewModel
import androidx.lifecycle.s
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
import bq.k_2
import hq.d_2
import retrofit2.HttpException
import tp.l_2
import vp.a_2
import java.util.concurrent.TimeUnit

/**
 * loadLoginConfig runs from init, so the config request starts as soon as the view model is
 * created.
 */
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
     * Every subscription this view model makes is added here. onCleared calls d() on it.
     */
    val disposables = a_2()
    val uiState: s<Resource<LoginUiModel>> = s()

    val errorMessage: s<String> = s()
    val events = LiveEvent<String>()
    val profiles: s<List<Profile>> = s()

    init {
        loadLoginConfig()
    }

    override fun onCleared() {
        disposables.d()
    }

    /**
     * On error, uiState is given Resource.Error. A fetched list goes only to profiles and leaves
     * uiState unchanged.
     */
    fun loadProfiles() {
        disposables.a(profileRepository
            .fetchProfiles()
            .doOnSubscribe(Function1StringAdapter(
                { disposable -> uiState.k(Resource.Empty) })
            )
            .subscribe(
                ConsumerMapperAlt(
                    function = { profilesList: List<Profile> ->
                        profiles.i(profilesList)
                    }
                ),
                SwitchConsumer<Throwable>(
                    0,
                    function = { uiState.i(Resource.Error) }
                )
            ))
    }

    /**
     * An HTTP 403 maps to Resource.Forbidden. Every other error, including non-HTTP ones, maps to
     * Resource.Failure.
     */
    fun loadLoginConfig() {
        val loginConfig = d_2(
            loginConfigRepository.fetch(),
            FunctionConsumer { uiState.k(Resource.Empty) }
        )
        // Only platform "TV" uses posterImages, and any other value uses posterImagesMobile. A
        // missing header or image list becomes an empty list. After the Success state,
        // ImageSwitchFunction is scheduled with first delay 0 and period 3 seconds on the
        // computation scheduler, observed on main.
        val observer = k_2(
            Function1Consumer2(
                function = { loginConfigApi: LoginConfigApiModel ->
                    var imageUrl = if (deviceInfo.platform == "TV")
                        loginConfigApi.headerImages?.posterImages
                    else
                        loginConfigApi.headerImages?.posterImagesMobile

                    if (imageUrl == null) {
                        imageUrl = emptyList()
                    }
                    uiState.k(
                        Resource.Success(
                            LoginUiModel(
                                title = loginConfigApi.title?.value,
                                titleLinesList = loginConfigApi.title?.lines ?: emptyList(),
                                imageUrls = imageUrl,
                                footer = loginConfigApi.footer?.text ?: emptyList()
                            )
                        )
                    )

                    disposables.a(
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
                        uiState.k(Resource.Forbidden)
                    else
                        uiState.k(Resource.Failure)
                }
            )
        )
        loginConfig.b(observer)
        // The observer is also added to disposables, so onCleared covers it with the other
        // subscriptions.
        disposables.a(observer)
    }
}

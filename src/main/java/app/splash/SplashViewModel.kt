/*
 * Drives the splash screen through two LiveData values: sponsorState, set from init by zipping the
 * splash and sponsor config fetches, and destination, set by checkForAppUpdate from the metadata's
 * forced version code and the Play update info. Both Rx chains subscribe on the io scheduler and
 * observe on main, so the LiveData values they set are written from the main scheduler. Every
 * subscription joins one CompositeDisposable, which onCleared clears.
 */
package app.splash

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.analytics2.AnalyticsManager
import app.animation.SchedulerProvider
import app.auth2.AuthSessionManager
import app.config2.ContentConfigSource
import app.config2.ProfileConfigSource
import app.config2.SplashConfigSource
import app.config2.SponsorsConfigSource
import app.device.DeviceInfo
import app.metadata.MetadataProvider
import app.playback3.MultiVideoLayoutManager
import app.profile.ProfileRepository
import au.com.velsarex.domain.metadata.MetadataModel
import au.com.velsarex.network.model.SplashConfigApiModel
import au.com.velsarex.network.model.SponsorsApiModel
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.BiFunction
import java.util.concurrent.TimeUnit
import timber.log.Timber

/**
 * Loads the welcome messages and the sponsor for the splash screen, and decides whether the app
 * must update before it goes on. Arguments come in the order DependencyProvider passes them.
 */
class SplashViewModel(
    authSessionManager: AuthSessionManager,
    profileRepository: ProfileRepository,
    private val metadataRepository: MetadataProvider,
    private val splashConfigSource: SplashConfigSource,
    profileConfigSource: ProfileConfigSource,
    contentConfigSource: ContentConfigSource,
    private val sponsorsConfigSource: SponsorsConfigSource,
    private val schedulers: SchedulerProvider,
    analyticsManager: AnalyticsManager,
    private val appUpdateManager: AppUpdateManager,
    private val deviceInfo: DeviceInfo,
    multiVideoLayoutManager: MultiVideoLayoutManager
) : ViewModel() {

    /**
     * Set only when both config fetches succeed; if either fails, the error is logged and this
     * keeps no value.
     */
    val sponsorState = MutableLiveData<SplashUiState>()
    /**
     * Holds RequiredUpdate with the Play info, or NoUpdate for every other outcome of
     * checkForAppUpdate.
     */
    val destination = MutableLiveData<AppUpdateState>()

    private val disposables = CompositeDisposable()

    init {
        // zip waits for both fetches and fails as a whole if either fails, so a failing sponsor
        // fetch also loses the welcome messages.
        disposables.add(
            Single.zip(
                splashConfigSource.fetch(),
                sponsorsConfigSource.fetch(),
                BiFunction<SplashConfigApiModel, SponsorsApiModel, SplashUiState> { splashConfig, sponsors ->
                    toUiState(splashConfig, sponsors)
                }
            )
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.main())
                .subscribe(
                    LambdaConsumer { sponsorState.value = it as SplashUiState },
                    LambdaConsumer { Timber.e(it as Throwable) }
                )
        )
    }

    /**
     * An update is required when the installed version is below the metadata's forced version
     * and the Play Store offers an immediate update; anything else, a failure included, lets the
     * splash go on.
     */
    fun checkForAppUpdate() {
        disposables.add(
            metadataRepository.metadata
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.main())
                .subscribe(
                    LambdaConsumer { metadata ->
                        val forceVersionCode = (metadata as MetadataModel).versions.forceVersionCode
                        // Example: installed 120 with forced 125 asks Play for update info;
                        // installed 125 with forced 125 goes straight to NoUpdate.
                        if (deviceInfo.versionCode < forceVersionCode) {
                            // The Play lookup is a Task, not an Rx subscription, so onCleared does
                            // not stop its listeners from setting destination.
                            appUpdateManager.appUpdateInfo
                                .addOnSuccessListener { destination.value = toUpdateState(it) }
                                .addOnFailureListener { destination.value = AppUpdateState.NoUpdate }
                        } else {
                            destination.value = AppUpdateState.NoUpdate
                        }
                    },
                    LambdaConsumer { destination.value = AppUpdateState.NoUpdate }
                )
        )
    }

    /**
     * Both checks must hold: an available update that only allows the flexible type, or no
     * available update, gives NoUpdate.
     */
    private fun toUpdateState(info: AppUpdateInfo): AppUpdateState =
        if (info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE &&
            info.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)
        ) {
            AppUpdateState.RequiredUpdate(info)
        } else {
            AppUpdateState.NoUpdate
        }

    /**
     * The banner is picked at random on each call; a null or empty banner list gives a null banner
     * and hides the sponsor.
     */
    private fun toUiState(splashConfig: SplashConfigApiModel, sponsors: SponsorsApiModel): SplashUiState {
        val messages = splashConfig.splashScreen.messages
        val banner = sponsors.banners?.randomOrNull()
        // minimumDisplayTimeSeconds 3 gives a navigationDelay of 3000 ms, set whether or not a
        // banner is shown.
        return SplashUiState(
            sponsorUiModel = SponsorUiModel(
                isSponsorVisible = banner != null,
                navigationDelay = TimeUnit.SECONDS.toMillis(sponsors.minimumDisplayTimeSeconds),
                banner = banner
            ),
            isWelcomeVisible = messages.isNotEmpty(),
            welcomeMessages = messages
        )
    }

    override fun onCleared() {
        // Disposing pending chains here keeps late results from init and checkForAppUpdate from
        // reaching the LiveData values.
        disposables.clear()
        super.onCleared()
    }
}

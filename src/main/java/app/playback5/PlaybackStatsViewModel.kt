/*
 * Gathers playback-related state for the player screen. On creation it zips the session
 * credentials with the device display type, then records whether the user is a paying subscriber
 * and stores the matching maximum quality. A 29-minute interval, subscribed on the computation
 * scheduler and observed on main, sends a persistence ping analytics event. Both subscriptions sit
 * in one CompositeDisposable that onCleared disposes, so they stop when the ViewModel is cleared.
 * The device capability properties forward each read to the injected DeviceCapabilities instance.
 */
package app.playback5

import analytics.AnalyticsEvent
import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData as s
import app.analytics2.AnalyticsManager
import app.animation.LiveDataHelper
import app.animation.SchedulerProvider
import app.auth2.AuthSessionManager
import app.auth4.TokenServiceCredentials
import app.browse.model.DefinitionLevel
import app.playback3.FlashVideoId
import app.playback3.PlaybackSettings
import app.profile.ProfileRepository
import app.quality.DisplayType
import app.quality.QualityProvider
import app.settings2.PlayerSettings
import app.subscription.PromptPreferences
import io.reactivex.internal.observers.ConsumerSingleObserver as k_2
import com.google.firebase.analytics.FirebaseAnalytics
import device.DeviceCapabilities
import media.UserInfoParser
import resource.Resource
import io.reactivex.Observable as l_2
import io.reactivex.Single as t_2
import io.reactivex.disposables.CompositeDisposable as a_2
import java.util.concurrent.TimeUnit

class PlaybackStatsViewModel(val userPreferenceRepository: PlayerSettings,
                             qualityOptionsRepository: QualityProvider,
                             authProvider: AuthSessionManager,
                             private val schedulers: SchedulerProvider,
                             private val analyticsManager: AnalyticsManager,
                             private val pluginFactory: DeviceCapabilities,
                             private val profileRepository: ProfileRepository,
                             val rateUsRepository: PromptPreferences,
                             val firebaseAnalytics: FirebaseAnalytics,
                             val playerSettingsRepository: PlaybackSettings) : ViewModel(), DeviceCapabilities {

    private val disposables = a_2()
    val lazyFeature = LiveDataHelper.fromLoader<Resource<Unit>> { userPreferenceRepository.logoutEvents }
    /**
     * Stays false until the zipped credentials and quality arrive and
     * recordUserSubTypeAndMaxQuality sets it.
     */
    var payingSubscriber: Boolean = false
    val playbackState = s<FlashVideoId>()
    val errors = s<Throwable>()

    init {
        // zip emits only after both singles succeed; if either fails, no pair is built and the
        // error consumer runs instead. ReportEnqueueCallback casts its argument to a two-argument
        // function, so CredentialsQualityPairer is what builds the pair.
        val credentialsAndQuality = t_2.zip(
                authProvider.getCredentials(),
                qualityOptionsRepository.getQuality(),
                ReportEnqueueCallback(CredentialsQualityPairer))
        // The observer is also a Disposable: success goes to recordUserSubTypeAndMaxQuality, and
        // any error is only logged by CredentialsErrorLogger.
        val credentialsObserver = k_2<Pair<*, *>>(
                FunctionConsumer<Pair<*, *>> { recordUserSubTypeAndMaxQuality(it) },
                SwitchingConsumer(0, CredentialsErrorLogger))
        credentialsAndQuality.subscribe(credentialsObserver)
        // Holding it here lets onCleared cancel a zip that is still pending.
        disposables.add(credentialsObserver)

        // interval's first tick comes after 29 minutes, not at subscription, and the tick count
        // passed in is ignored.
        disposables.add(l_2.interval(29, TimeUnit.MINUTES)
            .subscribeOn(schedulers.computation())
            .observeOn(schedulers.main())
            .subscribe(DispatchingConsumer<Long>(0) {
                analyticsManager.trackAction(AnalyticsEvent.VideoPlayerInteractionEvent.PersistencePingEvent)
            }))
    }

    override fun onCleared() {
        disposables.dispose()
    }

    /**
     * The casts rely on CredentialsQualityPairer putting the credentials first and the display
     * type second; any other order would throw ClassCastException.
     */
    private fun recordUserSubTypeAndMaxQuality(data: Pair<*, *>) {
        val credentials = data.first as TokenServiceCredentials
        val qualityOptionsType = data.second as DisplayType
        val userInfo = UserInfoParser.fromCredentials(credentials)
        // A null userInfo compares unequal to the string, so it yields false, the same as a
        // non-paying status.
        payingSubscriber = userInfo?.subAccountStatus == "PAYING_SUBSCRIPTION"
        // Only DISPLAY_UHD maps to UltraHighDefinition; every other display type falls back to
        // HighDefinition.
        val definition = when (qualityOptionsType) {
            DisplayType.DISPLAY_UHD -> DefinitionLevel.UltraHighDefinition
            else -> DefinitionLevel.HighDefinition
        }
        userPreferenceRepository.setMaxQuality(definition)
    }

    private object CredentialsQualityPairer : Function2<TokenServiceCredentials, DisplayType, Pair<TokenServiceCredentials, DisplayType>> {
        override fun invoke(credentials: TokenServiceCredentials, qualityOptionsType: DisplayType): Pair<TokenServiceCredentials, DisplayType> = Pair(credentials, qualityOptionsType)
    }

    private object CredentialsErrorLogger : (Throwable) -> Unit {
        override fun invoke(throwable: Throwable) {
            timber.log.Timber.e(throwable, "Error retrieving credentials for recording playback stats ")
        }
    }

    /**
     * Each capability getter re-reads pluginFactory on every access, so the values are never
     * cached here.
     */
    override val isLargeScreen: Boolean get() {
        return pluginFactory.isLargeScreen
    }

    override val isTouchEnabled: Boolean get() {
        return pluginFactory.isTouchEnabled
    }

    override val isPlaybackSupported: Boolean get() {
        return pluginFactory.isPlaybackSupported
    }

    override val isDownloadSupported: Boolean get() {
        return pluginFactory.isDownloadSupported
    }

    override val isCastSupported: Boolean get() {
        return pluginFactory.isCastSupported
    }

    override val isAudioOnly: Boolean get() {
        return pluginFactory.isAudioOnly
    }

    override val isOfflineCapable: Boolean get() {
        return pluginFactory.isOfflineCapable
    }

    override val isParentalControlled: Boolean get() {
        return pluginFactory.isParentalControlled
    }

    override val isHdrSupported: Boolean get() {
        return pluginFactory.isHdrSupported
    }

    override val isMultiProfile: Boolean get() {
        return pluginFactory.isMultiProfile
    }

    override val isAccessibilityEnabled: Boolean get() {
        return pluginFactory.isAccessibilityEnabled
    }

    override val isLiveSupported: Boolean get() {
        return pluginFactory.isLiveSupported
    }
}

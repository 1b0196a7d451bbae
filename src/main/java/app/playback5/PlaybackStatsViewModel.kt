package app.playback5

import analytics.AnalyticsEvent
import androidx.lifecycle.ViewModel
import androidx.lifecycle.s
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
import bq.k_2
import com.google.firebase.analytics.FirebaseAnalytics
import device.DeviceCapabilities
import media.UserInfoParser
import tp.l_2
import tp.t_2
import vp.a_2
import java.util.concurrent.TimeUnit

/**
 * Records subscription type and maximum quality, and tracks a persistence ping every 29 minutes
 * while subscribed.
 */
class PlaybackStatsViewModel(private val userPreferenceRepository: PlayerSettings,
                             qualityOptionsRepository: QualityProvider,
                             authProvider: AuthSessionManager,
                             private val schedulers: SchedulerProvider,
                             private val analyticsManager: AnalyticsManager,
                             private val pluginFactory: DeviceCapabilities,
                             private val profileRepository: ProfileRepository,
                             val rateUsRepository: PromptPreferences,
                             private val firebaseAnalytics: FirebaseAnalytics,
                             private val playerSettingsRepository: PlaybackSettings) : ViewModel(), DeviceCapabilities {

    private val disposables = a_2()
    private val lazyFeature = LiveDataHelper.fromLoader { userPreferenceRepository.getLogoutEvents() }
    var payingSubscriber: Boolean = false
    val playbackState = s<FlashVideoId>()
    val errors = s<Throwable>()

    init {
        // CredentialsQualityPairer builds each Pair as (credentials, quality), and
        // recordUserSubTypeAndMaxQuality depends on that order.
        val credentialsAndQuality = t_2.k(
                authProvider.getCredentials(),
                qualityOptionsRepository.getQuality(),
                ReportEnqueueCallback(CredentialsQualityPairer))
        // Successful pairs go to recordUserSubTypeAndMaxQuality. Errors go to
        // CredentialsErrorLogger.
        val credentialsObserver = k_2<Pair<*, *>>(
                FunctionConsumer<Pair<*, *>> { recordUserSubTypeAndMaxQuality(it) },
                SwitchingConsumer(0, CredentialsErrorLogger))
        credentialsAndQuality.b(credentialsObserver)
        disposables.a(credentialsObserver)

        // Ticks are produced on the computation scheduler but tracked on main.
        disposables.a(l_2.interval(29, TimeUnit.MINUTES)
            .subscribeOn(schedulers.computation())
            .observeOn(schedulers.main())
            .subscribe(DispatchingConsumer<Long>(0) {
                analyticsManager.trackAction(AnalyticsEvent.VideoPlayerInteractionEvent.PersistencePingEvent)
            }))
    }

    override fun onCleared() {
        disposables.d()
    }

    private fun recordUserSubTypeAndMaxQuality(data: Pair<*, *>) {
        // A first or second of any other type throws ClassCastException here.
        val credentials = data.first as TokenServiceCredentials
        val qualityOptionsType = data.second as DisplayType
        val userInfo = UserInfoParser.fromCredentials(credentials)
        // False when userInfo is null or the status is anything other than exactly
        // "PAYING_SUBSCRIPTION".
        payingSubscriber = userInfo?.subAccountStatus == "PAYING_SUBSCRIPTION"
        // Only DISPLAY_UHD maps to ultra high definition. Every other display type caps at high
        // definition.
        val definition = when (qualityOptionsType) {
            DisplayType.DISPLAY_UHD -> DefinitionLevel.UltraHighDefinition
            else -> DefinitionLevel.HighDefinition
        }
        userPreferenceRepository.setMaxQuality(definition)
    }

    /**
     * Passed as tmp to ReportEnqueueCallback, which invokes it through its Function2 type.
     */
    private object CredentialsQualityPairer : Function2<TokenServiceCredentials, DisplayType, Pair<TokenServiceCredentials, DisplayType>> {
        override fun invoke(credentials: TokenServiceCredentials, qualityOptionsType: DisplayType): Pair<TokenServiceCredentials, DisplayType> = Pair(credentials, qualityOptionsType)
    }

    /**
     * Only logs, so after an error payingSubscriber keeps its value and max quality is not set.
     */
    private object CredentialsErrorLogger : (Throwable) -> Unit {
        override fun invoke(throwable: Throwable) {
            mr.a_2.a.e(throwable, "Error retrieving credentials for recording playback stats ")
        }
    }

    /**
     * This and the DeviceCapabilities queries below return pluginFactory's answer unchanged.
     */
    override fun isLargeScreen(): Boolean {
        return pluginFactory.isLargeScreen()
    }

    override fun isTouchEnabled(): Boolean {
        return pluginFactory.isTouchEnabled()
    }

    override fun isPlaybackSupported(): Boolean {
        return pluginFactory.isPlaybackSupported()
    }

    override fun isDownloadSupported(): Boolean {
        return pluginFactory.isDownloadSupported()
    }

    override fun isCastSupported(): Boolean {
        return pluginFactory.isCastSupported()
    }

    override fun isAudioOnly(): Boolean {
        return pluginFactory.isAudioOnly()
    }

    override fun isOfflineCapable(): Boolean {
        return pluginFactory.isOfflineCapable()
    }

    override fun isParentalControlled(): Boolean {
        return pluginFactory.isParentalControlled()
    }

    override fun isHdrSupported(): Boolean {
        return pluginFactory.isHdrSupported()
    }

    override fun isMultiProfile(): Boolean {
        return pluginFactory.isMultiProfile()
    }

    override fun isAccessibilityEnabled(): Boolean {
        return pluginFactory.isAccessibilityEnabled()
    }

    override fun isLiveSupported(): Boolean {
        return pluginFactory.isLiveSupported()
    }
}

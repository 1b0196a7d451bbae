/*
 * Derives capability flags from which optional player collaborators were supplied. Most flags just
 * report whether one constructor argument is non-null; three also need the cast session state not
 * to be Connecting, and isParentalControlled combines several others. Presence flags are fixed at
 * construction, while the state-dependent ones are checked again on every read.
 */
package app.playback4

import app.controllers.Buffer2
import app.controllers.Channel
import app.controllers.ConfigProvider
import app.controllers.Connector
import app.controllers.ErrorHandler as ErrorHandling
import app.controllers.Identity2
import app.controllers.PlayerInfo
import app.controllers.Pipeline
import app.controllers.ResultFetcher
import app.controllers.SessionFactory
import app.controllers.SettingsProvider
import app.controllers.Target
import app.controllers.TaskQueue
import device.DeviceCapabilities
import app.drm.DrmTokenProvider
import app.rx.CastSessionController
import app.rx.CastSessionState

class PlayerConfig(private val bufferingStrategy: Pipeline?,
                   private val playbackState: Buffer2?,
                   private val progressTracker: Target?,
                   private val playerCallback: ResultFetcher?,
                   private val errorHandler: Identity2?,
                   private val liveEventSource: ErrorHandling?,
                   private val schedulers: TaskQueue?,
                   private val analyticsSink: Connector?,
                   private val subtitleSource: DrmTokenProvider?,
                   private val qualityPicker: Channel?,
                   private val adsController: PlayerInfo?,
                   private val liveEventState: CastSessionController?,
                   private val contentTracker: app.controllers.SettingsProvider?,
                   private val playerEvents: ConfigProvider?) : DeviceCapabilities {
    /**
     * Always null; no argument sets it.
     */
    val nothing: SessionFactory? = null

    /**
     * Computed once, since the arguments are private vals that cannot change afterwards.
     */
    private val hasProgressTracker = progressTracker != null
    private val hasPlayerCallback = playerCallback != null
    private val hasSubtitles = liveEventSource != null
    private val hasTracker = subtitleSource != null
    private val hasAnalytics = analyticsSink != null
    private val hasQualityPicker = qualityPicker != null
    private val hasAdsController = adsController != null

    override val isCastSupported: Boolean get() = hasSubtitles

    /**
     * A null liveEventState counts as not Connecting, so only a present playbackState is then
     * needed; while the state is Connecting this reads false.
     */
    override val isOfflineCapable: Boolean get() = playbackState != null && liveEventState?.currentState !is CastSessionState.Connecting

    /**
     * True if any of these holds; for example, with only playerCallback supplied it is true, and
     * during Connecting it can still be true through the tracker or callback flags.
     */
    override val isParentalControlled: Boolean get() = isAccessibilityEnabled || isOfflineCapable || hasProgressTracker || isLiveSupported || hasPlayerCallback

    override val isHdrSupported: Boolean get() = hasTracker

    /**
     * Always false, whatever arguments are given.
     */
    override val isDownloadSupported: Boolean get() = false

    override val isTouchEnabled: Boolean get() = hasAdsController

    override val isMultiProfile: Boolean get() = hasPlayerCallback

    /**
     * Same rule as isOfflineCapable, but based on bufferingStrategy.
     */
    override val isAccessibilityEnabled: Boolean get() = bufferingStrategy != null && liveEventState?.currentState !is CastSessionState.Connecting

    override val isPlaybackSupported: Boolean get() = hasAnalytics

    override val isAudioOnly: Boolean get() = hasQualityPicker

    override val isLargeScreen: Boolean get() = hasProgressTracker

    /**
     * Same rule again, based on errorHandler.
     */
    override val isLiveSupported: Boolean get() = errorHandler != null && liveEventState?.currentState !is CastSessionState.Connecting

}

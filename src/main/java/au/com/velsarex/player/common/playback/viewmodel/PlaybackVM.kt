/*
 * Drives one playback screen: a video id passed to setVideoId is written to saved state, which
 * starts a load that zips the playback model with a start card into playbackData. UI state is one
 * PlaybackUiState held in LiveData, so every change is made by copying the current value and
 * reassigning playbackUiState. A one-shot Rx timer moves the controls from default into a
 * prolonged-pause state and then down to metadata only, while updateControlsVisibility cancels the
 * timer and restores full controls. Companion helpers pick a start position from saved state, ad
 * breaks and the last player event, and merge partial player-state updates.
 */
package au.com.velsarex.player.common.playback.viewmodel

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.DefaultLifecycleObserver as d_2

import app.playback.ads.AdPlaybackController
import holder.MetadataHolder
import player.error.NoWifiException
import app.player.playback2.PlaybackSpeed
import device.DeviceCapabilities
import app.drm.DrmCallbacks
import app.drm.DrmTokenProvider
import app.error.ErrorMapper
import app.mivevan.AlveVioListener
import app.mivevan.MiveVanPresenter
import app.text.format.ErrorStateLambda
import app.text.format.LoadingStateLambda
import app.browse.model.AdGroup
import app.browse.model.AnalyticsModel
import app.browse.model.NextVideoModel
import app.browse.model.toDefinition
import app.browse.model.EmptyStartCardModel
import app.browse.model.PlaybackModel
import app.browse.model.PlayerEvent
import app.browse.model.QualityOption
import app.browse.model.TimedItem
import app.browse.model.VideoId
import app.browse.model.YouboraModel
import app.playback.rx.PlaybackModelHandler
import app.playback.rx.PlayerStateHolder
import app.playback.rx.AddingAdsFunction
import app.controllers.PlayerInfo
import app.controllers.Session
import app.controllers.SessionFactory
import app.controllers.PlayerBuffer as VideoQualityProvider
import resource.Resource
import app.playback.result.PlaybackResult
import app.animation.SchedulerProvider
import app.playback.state.PlaybackUiState
import app.playback.state.ContextualEducationUiState
import app.playerconfig.ContextualEducationConfig
import app.playback.state.PlayerControlsState
import app.playback.state.PlayerState
import app.playback.state.ProlongedPauseUiState
import app.playback.state.ProlongedPauseUiState.ControlsVisibility.METADATA_AND_CONTROLS
import tracking.PlayerInfoProvider
import app.video.VideoTrack
import app.player.ads.AdsTimeCalculator.toDuration as millisToDuration
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

import java.time.Clock
import java.time.Duration
import java.time.Instant
import java.util.concurrent.TimeUnit

/**
 * ViewModel for one playback screen. Device, error and key-moment interfaces are delegated to the
 * injected objects, and adVM and miveVanVM are handed this model's UI state, error LiveData and
 * disposables, so their writes reach the same observers.
 */
class PlaybackVM constructor(
    val savedStateHandle: SavedStateHandle,
    val schedulers: SchedulerProvider,
    val playbackRepository: Session,
    private val tokenProvider: DrmTokenProvider?,
    private val playerWrapper: PlayerInfo?,
    val ratingProvider: VideoQualityProvider?,
    private val contentSource: SessionFactory?,
    private val pluginFactory: DeviceCapabilities,
    private val errorFactory: ErrorMapper,
    val playerAnalytics: MetadataHolder,
    val overlayVM: PlayerStateHolder,
    val miveVanVM: MiveVanPresenter,
    val adVM: AdPlaybackController,
    val clock: Clock
) : ViewModel(),
    d_2,
    DeviceCapabilities by pluginFactory,
    ErrorMapper by errorFactory,
    AlveVioListener by miveVanVM,
    DrmCallbacks,
    PlayerInfoProvider {

    /**
     * Backed by saved state, so a value set here persists in the SavedStateHandle and triggers the
     * loading source added in init.
     */
    val videoIdData = savedStateHandle.getLiveData<VideoId>(KEY_VIDEO_ID)
    /**
     * Mediator holding the load result; its source is videoIdData, and each emitted id starts a
     * new zip whose subscription goes into disposables.
     */
    val playbackData = MediatorLiveData<Resource<PlaybackResult>>()
    /**
     * Playback speed for the overlay; set to X1 on creation and again on every setVideoId call.
     */
    val overlayState = MutableLiveData<PlaybackSpeed>()
    /**
     * Player state kept in saved state with a default PlayerState; updatePlayerState writes it
     * only when the merged value differs.
     */
    val playerState = savedStateHandle.getLiveData(KEY_PLAYER_STATE, PlayerState())
    /**
     * Owned here; init hands this same instance to miveVanVM and adVM, so their writes and this
     * class's reassignments all reach one set of observers.
     */
    private val playbackUiStateData: MutableLiveData<PlaybackUiState> = MutableLiveData(PlaybackUiState())
    /**
     * Screen errors, such as NoWifiException from setVideoId; adVM is given this same LiveData in
     * init.
     */
    val errorData = MutableLiveData<Throwable>()

    // Rx operations
    val disposables = CompositeDisposable()
    /**
     * Pending prolonged-pause timer; cancelled by cleanTimerTask at the start of every schedule,
     * on controls updates and in onCleared.
     */
    private var timerDisposable: Disposable? = null

    /**
     * Read by PlaybackFlagNegation, which reports its negation.
     */
    var seekInProgress = false

    var secondaryDisposables = CompositeDisposable()
    var autoPlayEnabled: Boolean = false

    var lastSeekTime = Instant.ofEpochMilli(0)

    init {
        // Propagate initial state to other view models
        overlayState.value = PlaybackSpeed.X1

        // The key moments presenter gets the same UI state LiveData, so its updates and this
        // class's copies go to the same observers.
        miveVanVM.playbackUiStateData = playbackUiStateData
        adVM.apply {
            playbackUiStateData = this@PlaybackVM.playbackUiStateData
            errorData = this@PlaybackVM.errorData
            // Ad subscriptions join disposables, so the dispose in onCleared also ends them.
            disposableContainer = this@PlaybackVM.disposables
        }

        // Runs for every value videoIdData emits, including one restored from saved state, once
        // playbackData has an active observer.
        playbackData.addSource(videoIdData) { videoId ->
            val playbackSource = playbackRepository.build(videoId!!)
            // Null when no contentSource is injected; with the fallback below the start card
            // cannot fail, so the zip only errors when playbackSource does.
            val startCardSource = contentSource?.createSession(videoId)
            val emptyStartCard = EmptyStartCardModel()
            // Fall back to an empty start card when the start card request fails or is unavailable
            val startCard: Single<TimedItem> = startCardSource?.let { it.onErrorReturnItem(emptyStartCard) }
                ?: Single.just(emptyStartCard)
            // Zip playback with its start card, then convert to an Observable
            val disposable = Single.zip(
                playbackSource,
                startCard,
                { playback: PlaybackModel, startCardModel: TimedItem ->
                    PlaybackResult(playback, startCardModel)
                }
            )
                .toObservable()
                .doOnSubscribe(LoadingStateLambda(playbackData))
                .subscribe(
                    PlaybackModelHandler(playbackData, this@PlaybackVM),
                    ErrorStateLambda(playbackData)
                )
            // Each new id adds one more subscription here; all of them are disposed together in
            // onCleared.
            disposables.add(disposable)
        }
    }

    /** The key moments presenter, under the name the panel's handlers read. */
    val miveVanPresenter: MiveVanPresenter get() = miveVanVM

    /** The shared UI state as the panel observes it. */
    val playbackUiStateLiveData: MutableLiveData<PlaybackUiState> get() = playbackUiStateData

    // Scoped property getters and setters, for cleaner data extraction
    var playbackUiState: PlaybackUiState
        get() = checkNotNull(playbackUiStateData.value) {
            "playbackUiStateData.value was null"
        }
        set(value) {
            // LiveData.setValue must run on the main thread, which is why the timer callback below
            // is observed on schedulers.main().
            playbackUiStateData.value = value
        }

    /**
     * Null while playbackData has no data; videoTitle, playbackModel, playbackInfo and
     * isDownloadSupported all derive from it.
     */
    val currentPlayback: PlaybackModel?
        get() = playbackData.value?.data?.playback

    /** The current playback, under the name the skip-intro observer reads. */
    val playbackModel: PlaybackModel?
        get() = currentPlayback

    /**
     * Empty string rather than null when nothing is loaded or the video has no title.
     */
    val videoTitle: String
        get() = currentPlayback?.currentVideo?.title.orEmpty()

    /**
     * Falls back to SD when there is no ratingProvider or no video quality to map.
     */
    val contentRating
        get() = ratingProvider
            ?.videoQuality
            ?.let { it.toDefinition() }
            ?: QualityOption.SD

    /**
     * Returns a default PlayerState when the LiveData holds null, so callers never handle null.
     */
    val currentPlayerState get() = playerState.value ?: PlayerState()

    /** The player analytics holder, under the name the player's handlers read. */
    val analytics: MetadataHolder get() = playerAnalytics

    /**
     * Rebuilt on every read from the current playback; null when no playerWrapper is injected.
     */
    override val playbackInfo: YouboraModel?
        get() = playerWrapper?.build(currentPlayback)

    override val playerId get() = playerWrapper?.playerId

    override val playerVersion: String?
        get() {
            return playerWrapper?.playerVersion
        }

    /**
     * Cancels any pending timer, then, only when autoplay is on and scrubbed is true, arms a
     * one-shot timer of delay milliseconds that advances the prolonged-pause state by one step.
     * Example: from DEFAULT the first firing switches to PROLONGED_PAUSE with metadata and
     * controls; a later call firing while still in that state trims visibility to metadata only.
     */
    fun scheduleProlongedPause(delay: Long, scrubbed: Boolean) {
        cleanTimerTask()

        if (autoPlayEnabled && scrubbed) {
            // While key moments are shown no timer is armed; the earlier one is already cancelled
            // above.
            if (playbackUiState.playerControlsState == PlayerControlsState.KEY_MOMENTS) return

            // The timer emits once on the computation scheduler and its result is handled on main,
            // where the LiveData can be set.
            timerDisposable =
                Observable.timer(delay, TimeUnit.MILLISECONDS, schedulers.computation())
                    .subscribeOn(schedulers.io())
                    .observeOn(schedulers.main())
                    .subscribe {
                        // State is read when the timer fires, not when it was armed, so changes
                        // made during the delay decide which step is taken.
                        if (playbackUiState.playerControlsState == PlayerControlsState.DEFAULT) {
                            playbackUiState = playbackUiState.copy(
                                playerControlsState = PlayerControlsState.PROLONGED_PAUSE,
                                prolongedPauseUiState = playbackUiState.prolongedPauseUiState.copy(
                                    controlsVisibility = METADATA_AND_CONTROLS
                                )
                            )
                        } else if (playbackUiState.prolongedPauseUiState.controlsVisibility == METADATA_AND_CONTROLS) {
                            playbackUiState = playbackUiState.copy(
                                prolongedPauseUiState = playbackUiState.prolongedPauseUiState.copy(
                                    controlsVisibility = ProlongedPauseUiState.ControlsVisibility.METADATA
                                )
                            )
                        } else {
                            // In any other state there is nothing to advance, so the timer is
                            // released.
                            cleanTimerTask()
                        }
                    }
        }
    }

    /**
     * Cancels the timer and shows full controls; PROLONGED_PAUSE returns to DEFAULT, while any
     * other controls state, KEY_MOMENTS included, is kept. restartTimer records scrubbed for
     * observers.
     */
    fun updateControlsVisibility(scrubbed: Boolean) {
        cleanTimerTask()

        val playerControlsState = when (playbackUiState.playerControlsState) {
            PlayerControlsState.PROLONGED_PAUSE -> PlayerControlsState.DEFAULT
            else -> playbackUiState.playerControlsState
        }

        // didReset is computed from the state before this update, so it is true only when a
        // prolonged pause is being left.
        playbackUiState = playbackUiState.copy(
            prolongedPauseUiState = playbackUiState.prolongedPauseUiState.copy(
                didReset = playbackUiState.playerControlsState == PlayerControlsState.PROLONGED_PAUSE,
                controlsVisibility = METADATA_AND_CONTROLS,
                restartTimer = scrubbed
            ),
            playerControlsState = playerControlsState
        )
    }

    /**
     * Shows the overlay only when asked to and its config enables it; otherwise hides it.
     */
    fun updateOverlay(content: ContextualEducationConfig, visible: Boolean) {
        // The whole contextual education state is replaced, so any other field it held returns to
        // its default.
        playbackUiState = playbackUiState.copy(
            contextualEducationUiState = ContextualEducationUiState(
                if (visible && content.enabled) ContextualEducationUiState.Visibility.VISIBLE
                else ContextualEducationUiState.Visibility.HIDDEN
            )
        )
    }

    /**
     * Delegates to the companion version with this instance.
     */
    fun resolvePlaybackPosition(): Long = resolvePlaybackPosition(this)

    fun publishUpNextSelected(nextVideo: NextVideoModel) {
        // Sent to the analytics model as an UpNextSelected event carrying the chosen video.
        playerAnalytics.model.handle(AnalyticsModel.UpNextSelected(nextVideo))
    }

    fun seekAdBreak(currentPosition: Long, scrubbed: Boolean) {
        // Forwards position and scrubbed unchanged to the ad controller.
        adVM.scheduleControlsReset(currentPosition, scrubbed)
    }

    // Rest of the public functions, for heavier lifting
    fun setVideoId(videoID: VideoId) {
        // When the repository is not enabled the id is not stored, so no load starts and errorData
        // receives NoWifiException instead.
        if (playbackRepository.isEnabled()) {
            videoIdData.value = videoID
        } else {
            errorData.value = NoWifiException()
        }

        // Speed returns to X1 on both paths.
        overlayState.value = PlaybackSpeed.X1
    }

    private fun cleanTimerTask() {
        // The field keeps the disposed timer; disposing an already-disposed RxJava Disposable has
        // no further effect, so repeated calls change nothing.
        timerDisposable?.dispose()
    }

    override fun onCleared() {
        adVM.clear()
        playerAnalytics.resetContent()
        // disposables is shared with adVM, so this one dispose ends both the playback loads and
        // the ad subscriptions.
        disposables.dispose()
        miveVanVM.clear()
        cleanTimerTask()
        overlayVM.clear()
    }

    /**
     * Zero passes through without calling func; any other position is turned into a Duration,
     * mapped by func against adVM's ad breaks (an empty list when there are none) and returned in
     * milliseconds. Example: 90000 becomes a 90-second Duration before func runs.
     */
    fun adjustPosition(position: Long, func: (Duration, List<AdGroup>) -> Duration): Long =
        if (position != 0L) {
            adVM.let { ads ->
                func(
                    millisToDuration(position),
                    ads.adBreaks.orEmpty()
                ).toMillis()
            }
        } else {
            0L
        }

    /**
     * Without a tokenProvider, emits one empty string and completes.
     */
    override fun observeToken(): Observable<String> = tokenProvider?.fetchToken() ?: Observable.just("")

    /**
     * False when no playerWrapper is injected.
     */
    override val isPlayerAvailable: Boolean
        get() = playerWrapper?.isActive() ?: false

    // Session-aware items
    override fun onSessionStart() {
        // Session events reach only tokenProvider; with none injected they are ignored.
        tokenProvider?.onSessionStart()
    }

    override fun onSessionEnd() {
        tokenProvider?.onSessionEnd()
    }

    /**
     * False before a playback loads or when the current video has no bif.
     */
    override val isDownloadSupported: Boolean
        get() = currentPlayback?.currentVideo?.bif != null

    companion object {
        private const val KEY_VIDEO_ID = "key_video_id"
        private const val KEY_PLAYER_STATE = "key_player_state"
        /**
         * Key of the saved position read by resolvePlaybackPosition; a missing value counts as 0.
         */
        private const val KEY_PLAYBACK_POSITION = "key_playback_position"

        // Marker for an unset playback position
        private const val TIME_UNSET = -9223372036854775807L

        /**
         * Chooses the start position in priority order: a positive saved position while ad
         * controls are enabled, shifted through adjustPosition with AddingAdsFunction; otherwise
         * the last player event, where Idle gives 1, Position gives its own milliseconds, and
         * Completed or no event gives TIME_UNSET. Example: a saved 0 with ads enabled skips the
         * first branch, and a Position event at 45000 ms yields 45000.
         */
        @JvmStatic
        fun resolvePlaybackPosition(playbackViewModel: PlaybackVM): Long {
            val playback = playbackViewModel.currentPlayback
            val event = playback?.currentVideo?.playerEvent
            val savedPlaybackPosition = playbackViewModel.savedStateHandle.get<Long>(KEY_PLAYBACK_POSITION) ?: 0L
            // A null LiveData value counts as ads disabled.
            val adsEnabled = playbackViewModel.adVM.adControlsEnabled.value ?: false

            return when {
                savedPlaybackPosition > 0 && adsEnabled -> playbackViewModel.adjustPosition(
                    playbackViewModel.savedStateHandle.get(KEY_PLAYBACK_POSITION) ?: 0L,
                    AddingAdsFunction
                )
                event is PlayerEvent.Idle -> 1L
                event is PlayerEvent.Completed -> TIME_UNSET
                event is PlayerEvent.Position -> event.positionInMs
                else -> TIME_UNSET
            }
        }

        /**
         * Merges a partial update: each null argument keeps the current field, so callers pass
         * only what changed. Example: passing only playWhenReady = false keeps the playback state
         * and video track as they are.
         */
        @JvmStatic
        fun updatePlayerState(
            playbackViewModel: PlaybackVM,
            playWhenReady: Boolean? = null,
            playbackState: Int? = null,
            trackIndex: VideoTrack? = null
        ) {
            val playerState = playbackViewModel.currentPlayerState.copy(
                playWhenReady = playWhenReady ?: playbackViewModel.currentPlayerState.playWhenReady,
                playbackState = playbackState ?: playbackViewModel.currentPlayerState.playbackState,
                currentVideoTrack = trackIndex ?: playbackViewModel.currentPlayerState.currentVideoTrack
            )

            // Identical state is not reassigned, so observers and saved state get no repeated
            // emission.
            if (playbackViewModel.playerState.value != playerState) {
                playbackViewModel.playerState.value = playerState
            }
        }
    }

    /** Reports the key moment picked by its code, as the analytics callback receives it. */
    fun alveVioSelected(code: String) {
        // Sent through the same analytics model as UpNextSelected.
        playerAnalytics.model.handle(AnalyticsModel.AlveVioSelected(code))
    }

    /** The ad-insertion session of the stream, read from its DASH manifest location. */
    private var awsSessionId: String? = null

    fun setAwsSessionId(sessionId: String) {
        awsSessionId = sessionId
    }
}

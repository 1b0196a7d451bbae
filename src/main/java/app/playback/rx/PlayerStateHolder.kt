/*
 * Holds one player's shared state and turns it into LiveData streams for the UI. Collaborators
 * write playerPosition, playbackStarted, seeking and the source LiveDatas, and one-second tickers
 * read those fields on the main thread. Posting playerSource starts resultState, which combines
 * per-tick eligibility with the model that init loads into pendingResult, and sets enabledSource.
 * That flag, with the next-video details loaded when videoIdSource is posted, drives the countdown
 * in skipConfigState. markersSource and markerSource each drive a ticker reporting the marker the
 * position falls in, and the capability members forward to pluginFlags.
 */
package app.playback.rx

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.switchMap
import app.animation.LiveDataHelper
import app.animation.ObservableLoader
import app.animation.SchedulerProvider
import app.browse.model.MarkerModel
import app.browse.model.NextVideoModel
import app.browse.model.PlaybackModel
import app.browse.model.PlaybackSource
import app.browse.model.StillWatchingModel
import app.browse.model.VideoId
import app.controllers.Channel
import app.controllers.Connector
import app.di.ActiveMarkerMapperFunction
import app.di.CredentialsMapper2
import app.di.MarkerMapperFunction
import app.di.SkipMapperFunction
import app.player.playback2.PlaybackProgress
import app.player.playback2.StillWatchingStatus
import app.player.playback2.UpNextUiModel
import app.player.playback2.UpNextStatus
import app.text.format.ErrorStateLambda
import app.text.format.FunctionConsumer
import app.text.format.LoadingStateLambda
import app.util.ListFactory
import device.DeviceCapabilities
import io.reactivex.disposables.Disposable
import holder.MetadataHolder
import io.reactivex.Observable
import resource.Resource
import resource.ResourceStatus
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Ref

class PlayerStateHolder(
    val schedulers: SchedulerProvider,
    private val pluginFlags: DeviceCapabilities,
    private val playerAnalytics: MetadataHolder,
    val videoRepository: Connector?,
    private val resumeRepository: Channel?
) : DeviceCapabilities {

    var subscription: Disposable? = null
    /**
     * Supplies the current video for the up-next model and the id that PlaybackStartTrigger posts.
     */
    var playbackInfo: PlaybackModel? = null
    /**
     * Latest progress report; while null, position and duration read as 0 and the stream as not
     * live.
     */
    var playerPosition: PlaybackProgress? = null
    /**
     * Set by PlaybackStartTrigger, read by ResumeFlagProvider, and copied into prepared when
     * up-next details load.
     */
    var playbackStarted: Boolean = false
    var prepared: Boolean = false
    /**
     * While true, the still-watching ticker reports prepared instead of checking the position.
     */
    var seeking: Boolean = false
    var adPlaying: Boolean = false
    /**
     * Extra gate on the still-watching prompt; the default always allows it.
     */
    var isFeatureEnabled: () -> Boolean = DefaultTrueProvider

    /** Where a live stream resumes, once loaded; PlaybackModelHandler seeks there when playback starts. */
    var resumePosition: Long = 0L
    var resumePositionLoaded: Boolean = false

    /** Whether this player may show the still-watching prompt (its view config). */
    var isShowStillWatching: Boolean = true

    /** Set when the viewer confirms the still-watching prompt. */
    val stillWatching = MutableLiveData<Boolean>()

    /** The analytics holder, under the name the still-watching prompt reports through. */
    val callbacks: MetadataHolder get() = playerAnalytics

    /** The position the player is asked to seek to; the player's host observes it. */
    val seekPosition = MutableLiveData<Long>()

    /**
     * Posting an id here starts an up-next details load in videoDetailsState.
     */
    val videoIdSource = MutableLiveData<VideoId>()

    /**
     * Each new value restarts the still-watching ticker; a null source switches it to the
     * countdown-window rule.
     */
    val playerSource = MutableLiveData<PlaybackSource?>()

    /**
     * Filled by the init block from resumeRepository, with a SUCCESS resource on data and an error
     * state on failure.
     */
    private val pendingResult = MutableLiveData<Resource<StillWatchingModel>>()

    val resultState: LiveData<Resource<StillWatchingStatus>> = playerSource.switchMap { source: PlaybackSource? ->

        LiveDataHelper.fromLoader<Resource<Boolean>> {
            // 每个1秒钟调用一次 emitter.onNext(aLong)
            Observable.interval(1, TimeUnit.SECONDS, schedulers.computation2())
                .observeOn(schedulers.main())
                .map(SkipMapperFunction { state: Long? ->

                    when {
                        // While seeking, eligibility follows prepared rather than the position.
                        seeking -> prepared

                        // Live streams never qualify.
                        playerPosition?.isLive == true -> false

                        currentPosition > 0 -> {
                            // With no source, eligibility starts in the last skip window: duration
                            // 600000 and countdown 10 give 10000, so it begins at 590000. With a
                            // source, it begins once past its startPosition; otherwise it never
                            // begins.
                            if (source == null && getSkipDurationMillis(this@PlayerStateHolder) > 0) {
                                currentPosition >= (playerPosition?.duration ?: 0) - getSkipDurationMillis(this@PlayerStateHolder)
                            } else source != null && currentPosition >= source.startPosition
                        }

                        else -> false
                    }
                })
                .distinctUntilChanged()
        }

    }.switchMap {

        // Loading and error results carry no data and count as not eligible.
        val eligible = it.data ?: false

        // falls back to an empty model when nothing has been loaded yet
        val stateTask = pendingResult.value?.data ?: StillWatchingModel(null, null, null, null)

        if (eligible && isFeatureEnabled()) {
            val currentTime = ListFactory.currentTimeMillis()
            val lastSeen = resumeRepository?.getTimeout() ?: currentTime

            // The prompt is disabled once more time has passed since getTimeout than timerSeconds
            // allows: timerSeconds 30 with 40000 elapsed is disabled. With no repository the
            // elapsed time is 0, so it stays enabled; with timerSeconds null, any positive elapsed
            // time disables it.
            val disabled: Boolean = (currentTime - lastSeen) > TimeUnit.SECONDS.toMillis(stateTask.timerSeconds ?: 0)
            // Feeds skipConfigState, which rebuilds its countdown only when this value changes.
            enabledSource.value = !disabled

            LiveDataHelper.fromLoader(PlaybackInfoSupplier(eligible, disabled, stateTask))

        } else {
            //不显示倒计时
            enabledSource.value = false
            // Not eligible: the model's texts are still emitted, and enabledSource has just been
            // forced false.
            LiveDataHelper.fromLoader(LoadableMetadata(stateTask))
        }
    }

    // 控制跳过片头的状态
    val markersSource = MutableLiveData<Pair<MarkerModel?, MarkerModel?>>()

    // 响应markersSource 的时间推送
    val markersState: LiveData<Resource<MarkerModel>> = markersSource.switchMap { pair ->

        LiveDataHelper.fromLoader {
            Observable.interval(1, TimeUnit.SECONDS)
                .subscribeOn(schedulers.io2())
                .observeOn(schedulers.main())
                .map(ActiveMarkerMapperFunction {
                    // The start is excluded: with start 1000 and end 5000, position 1000 is
                    // inactive and 1001 through 5000 are active.
                    val introIsActive = pair.first?.let { model ->
                        currentPosition in (model.startTimeMs + 1)..model.endTimeMs
                    } ?: false

                    val smartIsActive = pair.second?.let { model ->
                        currentPosition in (model.startTimeMs + 1)..model.endTimeMs
                    } ?: false

                    // when both are active the one ending later wins, the second on a tie
                    var marker = when {
                        // Ends of 8000 and 8000 pick the second marker; 9000 and 8000 pick the
                        // first.
                        introIsActive && smartIsActive ->
                            if (pair.first!!.endTimeMs <= pair.second!!.endTimeMs) pair.second else pair.first
                        introIsActive -> pair.first
                        smartIsActive -> pair.second
                        else -> EMPTY_MARKER
                    }

                    marker ?: EMPTY_MARKER
                })
                .distinctUntilChanged()
        }
    }

    /**
     * Without a repository, this is an empty LiveData that never emits.
     */
    val videoDetailsState: LiveData<Resource<UpNextUiModel>> = videoIdSource.switchMap { videoId ->

        videoRepository?.let { repository ->
            LiveDataHelper.fromLoader(ObservableLoader {
                // Also copies playbackStarted into prepared, which the still-watching ticker reads
                // while seeking.
                repository.open(videoId).map(CredentialsMapper2({ nextVideo: NextVideoModel ->
                    prepared = playbackStarted
                    UpNextUiModel(nextVideo = nextVideo, currentVideo = playbackInfo?.currentVideo)
                }, 1))
            })
        } ?: MutableLiveData<Resource<UpNextUiModel>>()
    }

    val enabledSource = MutableLiveData<Boolean?>()

    // 判定是否需要显示播放倒计时
    val skipConfigState: LiveData<Resource<UpNextStatus>> = enabledSource
        .distinctUntilChanged()
        .switchMap { enabled ->

            val nextVideoModel = videoDetailsState.value?.data?.nextVideo
            // Falls back to 10 seconds when no details or countdown are loaded.
            val timerSeconds = nextVideoModel?.countdown?.toLong() ?: 10L
            // Read once each time enabledSource changes, so details that arrive later do not
            // re-run this; a null flag counts as false.
            val доступно = enabled ?: false && nextVideoModel != null

            LiveDataHelper.fromLoader(CountdownSupplier(доступно, this@PlayerStateHolder, Ref.LongRef().also { it.element = timerSeconds }))
        }

    val markerSource = MutableLiveData<MarkerModel>()

    /**
     * Unlike markersState, both ends are inclusive and the raw position is used instead of
     * currentPosition, so start 1000 and end 5000 match position 1000.
     */
    val markerState: LiveData<Resource<MarkerModel>> = markerSource.switchMap { input ->
        val isValidPosition = { midpoint: Long -> input.startTimeMs <= midpoint && midpoint <= input.endTimeMs }

        LiveDataHelper.fromLoader {
            Observable.interval(1, TimeUnit.SECONDS)
                .subscribeOn(schedulers.io2())
                .observeOn(schedulers.main())
                .map(MarkerMapperFunction { state: Long? ->

                    val currentPosition = playerPosition?.position ?: 0L
                    if (isValidPosition(currentPosition)) input else EMPTY_MARKER
                })
                .distinctUntilChanged()
        }
    }

    /**
     * Runs after the property initializers above, so pendingResult already exists when results are
     * posted into it.
     */
    init {
        resumeRepository?.getChannel()
            ?.toObservable()
            ?.doOnSubscribe(FunctionConsumer(LoadingStateLambda(pendingResult)))
            ?.subscribe(
                FunctionConsumer { state -> pendingResult.postValue(Resource(ResourceStatus.SUCCESS, state as StillWatchingModel, null)) },
                FunctionConsumer(ErrorStateLambda(pendingResult))
            )
    }

    /**
     * Uses setValue, so it must be called on the main thread.
     */
    fun seek(position: Long) {
        seekPosition.value = position
    }

    /** Stops the pending subscription when the owning view model is cleared. */
    fun clear() {
        subscription?.dispose()
    }

    /**
     * Reads bufferedPosition from the latest progress, or 0 before any progress arrives.
     */
    val currentPosition: Long
        get() = playerPosition?.bufferedPosition ?: 0L

    // pluginFlags的委托函数
    override val isLargeScreen: Boolean
        get() = pluginFlags.isLargeScreen
    override val isTouchEnabled: Boolean
        get() = pluginFlags.isTouchEnabled
    override val isPlaybackSupported: Boolean
        get() = pluginFlags.isPlaybackSupported
    override val isDownloadSupported: Boolean
        get() = pluginFlags.isDownloadSupported
    override val isCastSupported: Boolean
        get() = pluginFlags.isCastSupported
    override val isAudioOnly: Boolean
        get() = pluginFlags.isAudioOnly
    override val isOfflineCapable: Boolean
        get() = pluginFlags.isOfflineCapable
    override val isParentalControlled: Boolean
        get() = pluginFlags.isParentalControlled
    override val isHdrSupported: Boolean
        get() = pluginFlags.isHdrSupported
    override val isMultiProfile: Boolean
        get() = pluginFlags.isMultiProfile
    override val isAccessibilityEnabled: Boolean
        get() = pluginFlags.isAccessibilityEnabled
    override val isLiveSupported: Boolean
        get() = pluginFlags.isLiveSupported

    object DefaultTrueProvider : () -> Boolean {
        override fun invoke() = true
    }

    companion object {
        // 决定跳过视频的时间
        fun getSkipDurationMillis(holder: PlayerStateHolder): Long = with(holder) {
            // Countdown seconds of the loaded next video in millis, so 15 gives 15000; the result
            // is 0 until details load.
            TimeUnit.SECONDS.toMillis(videoDetailsState.value?.data?.nextVideo?.countdown?.toLong() ?: 0L)
        }

        /**
         * One shared instance, so consecutive empty ticks compare equal and distinctUntilChanged
         * drops them.
         */
        private val EMPTY_MARKER = MarkerModel()
    }
}

/*
 * Keeps the player screen's state in three LiveData holders: view state, multi-view state and UI
 * state. At construction it hands them, with one CompositeDisposable, to the tray and multi-view
 * view models, so every side refers to the same objects. User actions such as back presses, taps,
 * overlay changes and fullscreen changes each build a copy of the current state and post it
 * through setViewState, setMultiViewState or the multi-view holder. A ten second idle timer,
 * restarted by startIdleTimer, hides the trays and closes multi-view editing when it fires.
 * onCleared disposes the timer and the shared disposable.
 */
package app.player.control2

import android.os.CountDownTimer
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.animation.LiveDataHelper
import app.animation.SchedulerProvider
import app.browse.model.AnalyticsModel
import app.browse.model.DiagnosticsModel
import app.browse.model.ScreenLayout
import app.browse.model.VideoId
import app.controllers.Channel
import app.controllers.TaskQueue
import device.DeviceCapabilities
import app.error.ErrorMapper
import app.error.PlayerError
import holder.MetadataHolder
import app.mivevan.RevealMode
import app.layoutselector.MultiAsset
import app.layoutselector.MultiViewState
import app.layoutselector.OverlayState
import app.layoutselector.PanelState
import app.layoutselector.QueueChangeHandler
import app.layoutselector.ViewStateHolder
import app.layoutselector.ViewStateType
import app.layoutselector.isFullViewState
import app.layoutselector.isLayoutFull
import app.layoutselector.isMultiViewState
import app.player.playback2.SettingsPanel
import app.player.quality.ClosedCaptionsListUpdater
import app.player.quality.PlayerControlsViewModel
import app.player.quality.TrackSelectionUpdater
import app.playerconfig.PlaybackViewConfig
import app.playback.state.PlayerUiState
import app.playback.state.VideoPlayerViewState
import app.rx.CastSessionController
import app.rx.CastSessionState
import app.time.TimeSource
import app.rx.RxUtils
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

/**
 * Kotlin delegation forwards the members of DeviceCapabilities and ErrorMapper to the injected
 * pluginFactory and errorFactory, so they can be called here directly.
 */
class PlayerViewModel constructor(
    @Suppress("UNUSED_PARAMETER") savedStateHandle: SavedStateHandle,
    private val schedulers: SchedulerProvider,
    private val pluginFactory: DeviceCapabilities,
    private val errorFactory: ErrorMapper,
    private val playerAnalytics: MetadataHolder,
    private val playbackSession: CastSessionController?,
    private val playbackReporter: Channel?,
    private val videoSource: TaskQueue?,
    private val trayVM: PlayerControlsViewModel,
    private val multiVM: ViewStateHolder
) : ViewModel(),
    DeviceCapabilities by pluginFactory,
    ErrorMapper by errorFactory {

    private var fullscreenToggled = false
    val viewStateLiveData = MutableLiveData<VideoPlayerViewState>()
    val multiViewStateLiveData = MutableLiveData<MultiViewState>()
    val playerUiStateLiveData = MutableLiveData<PlayerUiState>()
    private val errorLiveData = MutableLiveData<RevealMode>()

    /**
     * Held apart from disposables so startIdleTimer can dispose and replace this one subscription;
     * onCleared disposes it separately.
     */
    private var idleTimerSubscription: Disposable? = null
    private val disposables = CompositeDisposable()
    val fullscreenLiveData = MutableLiveData<Boolean>()
    val trayViewModel: PlayerControlsViewModel get() = trayVM
    val multiViewModel: ViewStateHolder get() = multiVM

    /**
     * Without a cast session this emits Idle once. hide() keeps observers from casting the
     * session's source back to its subject type.
     */
    val playerStateFlow = LiveDataHelper.fromLoader<CastSessionState> {
        playbackSession?.sessionStates?.hide() ?: Observable.just(CastSessionState.Idle)
    }

    init {
        // Created but never started; the idle timeout runs through startIdleTimer().
        object : CountDownTimer(10000L, 10000L) {
            override fun onTick(millisUntilFinished: Long) {
                // no op
            }

            override fun onFinish() {
                onIdleTimeout()
            }
        }

        // The shared LiveData and disposable are assigned before any subscription below is added.
        // As a result, those subscriptions land in the disposable that onCleared disposes.
        trayVM.playerUiStateData = playerUiStateLiveData
        trayVM.compositeDisposable = disposables

        with(trayVM.closedCaptions) {
            playerUiStateData = playerUiStateLiveData
            compositeDisposable = disposables

            // Runs only when analytics is non-null. Queue updates refresh the caption list, and
            // item updates refresh the track selection of this closed captions object.
            analytics?.run {
                queueSubject.hide()
                    .subscribe(
                        ClosedCaptionsListUpdater(this@with)
                    )
                    .also { compositeDisposable.add(it) }

                itemSubject.hide()
                    .subscribe(
                        TrackSelectionUpdater(this@with)
                    )
                    .also { compositeDisposable.add(it) }
            }
        }

        trayVM.audioOptions.playerUiStateData = playerUiStateLiveData

        with(trayVM.videoQuality) {
            playerUiStateData = playerUiStateLiveData
            playbackSession = disposables
        }

        multiVM.apply {
            playerUiStateLiveData = this@PlayerViewModel.playerUiStateLiveData
            viewStateLiveData = this@PlayerViewModel.viewStateLiveData
            multiViewStateLiveData = this@PlayerViewModel.multiViewStateLiveData
            compositeDisposable = disposables

            // Without a task queue, or when it returns no queue, no QueueChangeHandler is
            // subscribed.
            taskQueue?.getQueue()
                ?.let {

                    RxUtils.subscribeTo(it, QueueChangeHandler(this))
                        .also { compositeDisposable.add(it) }
                }
        }

        // Seeds a default view state so the LiveData holds a value from the start.
        setViewState(VideoPlayerViewState())

        startIdleTimer()

        // Panels appear in this fixed order, each only when its device check holds. For example,
        // with only isLargeScreen true, tracks is [CLOSED_CAPTIONS].
        trayVM.tracks = listOfNotNull(
            SettingsPanel.QUALITY_OPTIONS.takeIf { isOfflineCapable || isAccessibilityEnabled },
            SettingsPanel.CLOSED_CAPTIONS.takeIf { isLargeScreen },
            SettingsPanel.DIAGNOSTICS.takeIf { isLiveSupported }
        )
    }


    /**
     * The idle timer subscription is not in disposables, so it is disposed on its own.
     */
    override fun onCleared() {
        idleTimerSubscription?.dispose()
        disposables.dispose()
    }


    /**
     * Shows one video in full view, with the overlay and layout selector hidden. isSwitchingVideo
     * stays set until showMultiView clears it.
     */
    fun openVideo(videoID: VideoId) {
        multiVM.isSwitchingVideo = true

        val multiViewState = multiVM.currentMultiViewState()

        multiVM.multiViewState =
            multiViewState.copy(
                selectedVideo = videoID,
                selectedOverlayState = OverlayState.NO_OVERLAY,
                layoutSelectorMode = PanelState.HIDDEN,
                multiState = ViewStateType.FULL_VIEW_STATE
            )

        multiVM.playerUiState =
            multiVM.playerUiState.copy(isInMultiView = false, isInFullView = true)
    }

    /**
     * In multi-view a video chosen in the tray joins the players, once each, while the largest
     * layout offered has room; the chosen layout shows as many of them as it holds.
     */
    fun addToMultiView(videoID: VideoId) {
        val multiViewState = multiVM.currentMultiViewState()
        // Nothing changes when the layout is full or the video is already among the assets, so
        // duplicates never enter the list.
        if (multiViewState.isLayoutFull || multiViewState.multiAssetList.any { it.hasVideo(videoID) }) return

        multiVM.multiViewState =
            multiViewState.copy(
                multiAssetList = multiViewState.multiAssetList + MultiAsset.VideoAsset(videoID),
                multiState = ViewStateType.MULTIVIEW_STATE
            )
    }

    /**
     * Returns from full view to multi-view, keeping the asset list and clearing the switching flag
     * set by openVideo.
     */
    fun showMultiView() {
        val multiViewState = multiVM.currentMultiViewState()

        multiVM.multiViewState =
            multiViewState.copy(
                multiState = ViewStateType.MULTIVIEW_STATE
            )

        multiVM.playerUiState =
            multiVM.playerUiState.copy(isInMultiView = true, isInFullView = false)

        multiVM.isSwitchingVideo = false
    }

    /**
     * Orders the assets and containers from the current layout, then keeps only the first asset in
     * the STANDARD layout.
     */
    fun showStandardLayout() {
        val layout = ViewStateHolder.buildLayoutList(
            multiVM.currentMultiViewState().multiAssetList,
            multiVM.currentMultiViewState().selectedMultiLayout,
            multiVM.layout
        )

        val containerOrder = ViewStateHolder.buildContainerOrder(
            multiVM.currentMultiViewState().multiAssetList,
            layout,
            multiVM.currentMultiViewState().containerOrder
        )

        val multiViewState = multiVM.currentMultiViewState()

        // The built layout list must hold at least one asset, because first() throws on an empty
        // list. selectedVideo becomes null when the first asset is not a VideoAsset.
        multiVM.multiViewState =
            multiViewState.copy(
                isInEditMode = false,
                shouldOnBoard = false,
                multiAssetList = listOf(layout.first()),
                selectedMultiLayout = ScreenLayout.STANDARD,
                selectedVideo = (layout.first() as? MultiAsset.VideoAsset)?.videoId,
                selectedVideoIndex = 0,
                containerOrder = containerOrder,
                selectedOverlayState = OverlayState.NO_OVERLAY,
                layoutSelectorMode = PanelState.HIDDEN,
                multiState = ViewStateType.STANDARD_VIEW_STATE
            )

        multiVM.playerUiState =
            multiVM.playerUiState.copy(isInMultiView = false, isInFullView = false)
    }

    /**
     * Each read before any value is posted builds a fresh default, so copies made then start from
     * default fields.
     */
    val multiViewState: MultiViewState
        get() = multiViewStateLiveData.value ?: MultiViewState()

    /**
     * Full view asks the task queue for STANDARD tasks, and other states ask for the selected
     * layout. The result is null without a task queue.
     */
    fun getTrayItem(position: Int): PlaybackViewConfig? =
        multiVM.taskQueue?.createTask(
            position,
            if (multiVM.currentMultiViewState().isFullViewState) ScreenLayout.STANDARD else multiVM.currentMultiViewState().selectedMultiLayout
        )

    val playerUiState: PlayerUiState
        get() = playerUiStateLiveData.value ?: PlayerUiState()

    val viewState: VideoPlayerViewState
        get() = viewStateLiveData.value ?: VideoPlayerViewState()

    val isCastConnecting: Boolean
        get() = playbackSession?.currentState is CastSessionState.Connecting

    /**
     * Reads the UI state's flag, not viewState.isFullScreen, which setFullscreen compares against.
     */
    val isFullscreen: Boolean
        get() = playerUiState.isFullscreen

    /**
     * The tray's video options show when the stream offers quality options.
     */
    val isVideoOptionsVisible: Boolean
        get() = playerUiState.trayUiState.availableQualityOptionsData.isNotEmpty()

    /**
     * The tray's audio options show when the stream offers audio options.
     */
    val isAudioOptionsVisible: Boolean
        get() = playerUiState.trayUiState.audioOptionList.isNotEmpty()

    /**
     * Maps a related content error for the tray; a missing cause maps as a plain Throwable.
     */
    fun mapRelatedContentError(throwable: Throwable?): PlayerError =
        mapError(throwable ?: Throwable())

    /**
     * Any touch on the tray restarts the idle countdown.
     */
    fun resetMultiViewIdleTimeout() {
        startIdleTimer()
    }

    /**
     * Only the first matching case acts, in this order of priority. For example, in multi-view
     * with the bottom tray shown, back only returns to the standard layout. false means nothing
     * was closed.
     */
    fun handleBackPress(): Boolean {
        return when {
            multiViewState.isMultiViewState -> {
                showStandardLayout()
                true
            }
            multiViewState.isFullViewState -> {
                showMultiView()
                true
            }
            viewState.topTrayShown -> {
                setControlsShown(false)
                true
            }
            viewState.bottomTrayShown -> {
                setFullOverlay(visible = false)
                true
            }
            else -> {
                false
            }
        }
    }

    /** The player's error button steps back out of the failed view, as the back key does. */
    fun onErrorButtonClicked() {
        handleBackPress()
    }

    /**
     * In multi-view, the pending layout choice is committed first, then editing, the overlay and
     * the layout selector are closed.
     */
    fun onIdleTimeout() {
        if (multiViewState.isMultiViewState) {
            updateMultiViewSelection()
            setMultiViewState(
                multiViewState.copy(isInEditMode = false, selectedOverlayState = OverlayState.NO_OVERLAY, layoutSelectorMode = PanelState.HIDDEN)
            )
        }
        when {
            viewState.bottomTrayShown -> setViewState(
                viewState.copy(
                    bottomTrayShown = false,
                    animate = true
                )
            )
            viewState.topTrayShown -> setViewState(
                viewState.copy(
                    topTrayShown = false,
                    animate = true
                )
            )
        }
    }

    fun setLayout(layout: ScreenLayout) {
        multiVM.setLayout(layout, false)
    }

    /**
     * A repeated value is ignored. Leaving fullscreen hides both trays, while entering keeps their
     * current visibility.
     */
    fun setFullscreen(isFullscreen: Boolean) {
        if (isFullscreen == viewState.isFullScreen)
            return

        val showTopTray = isFullscreen && viewState.topTrayShown
        val showBottomTray = isFullscreen && viewState.bottomTrayShown

        setViewState(
            viewState.copy(
                bottomTrayShown = showBottomTray,
                topTrayShown = showTopTray,
                isFullScreen = isFullscreen,
                isDoubleHeight = multiViewState.selectedMultiLayout == ScreenLayout.DOUBLE && !isFullscreen && multiViewState.isMultiViewState,
                animate = false
            )
        )

        // The landscape flag mirrors the fullscreen value.
        playerUiStateLiveData.value = (playerUiState.copy(isInLandscape = isFullscreen))
    }

    /**
     * Every call restarts the ten second window and stamps the reporter's timeout with the current
     * time.
     */
    fun startIdleTimer() {
        playbackReporter?.setTimeout(TimeSource.now())
        // Disposing the previous countdown first leaves at most one pending. The tick is delivered
        // on the main scheduler and calls onIdleTimeout.
        idleTimerSubscription?.dispose()
        idleTimerSubscription = Observable.timer(10000L, TimeUnit.MILLISECONDS)
            .subscribeOn(schedulers.io2())
            .observeOn(schedulers.main())
            .subscribe(IdleTimerTickHandler(this))
    }

    /**
     * topTrayShown is copied unchanged, so only the playback position and the animate flag change.
     */
    fun updateViewState(showDoubleHeightPlaybackTray: Boolean, showDoubleHeightPlaybackTray2: Boolean) {
        setViewState(
            viewState.copy(
                playbackPositionTop = showDoubleHeightPlaybackTray,
                topTrayShown = viewState.topTrayShown,
                animate = showDoubleHeightPlaybackTray2
            )
        )
    }

    /**
     * Rebuilds the asset list for the layout held by multiVM, along with the container order and
     * the selected video within it.
     */
    fun updateMultiViewSelection() {
        val selectedLayout = multiVM.layout

        val layout =
            ViewStateHolder.buildLayoutList(
                multiVM.currentMultiViewState().multiAssetList,
                multiVM.currentMultiViewState().selectedMultiLayout,
                selectedLayout
            )

        val containerOrder = ViewStateHolder.buildContainerOrder(
            multiVM.currentMultiViewState().multiAssetList,
            layout,
            multiVM.currentMultiViewState().containerOrder
        )

        val selectedVideo = multiVM.selectedVideoFor(layout)
        // This is -1 when the selected video is not in the new list.
        val selectedVideoIndex = layout.indexOfFirst { it is MultiAsset.VideoAsset && it.videoId == selectedVideo }

        // An empty list leaves the state untouched.
        if (layout.isNotEmpty()) {
            // A single asset collapses to the STANDARD layout and standard view, and the UI state
            // leaves multi-view. For example, choosing a one-slot layout with three assets ends
            // here if buildLayoutList returns one.
            if (layout.size == 1) {
                val multiViewState = multiVM.currentMultiViewState()
                multiVM.multiViewState =
                    multiViewState.copy(
                        isInEditMode = false,
                        multiAssetList = layout,
                        selectedMultiLayout = ScreenLayout.STANDARD,
                        selectedVideo = (layout.first() as? MultiAsset.VideoAsset)?.videoId,
                        selectedVideoIndex = 0,
                        containerOrder = containerOrder,
                        selectedOverlayState = OverlayState.NO_OVERLAY,
                        layoutSelectorMode = PanelState.HIDDEN,
                        multiState = ViewStateType.STANDARD_VIEW_STATE
                    )

                multiVM.playerUiState =
                    multiVM.playerUiState.copy(isInMultiView = false, isInFullView = false)
            } else {
                val multiViewState = multiVM.currentMultiViewState()
                multiVM.multiViewState =
                    multiViewState.copy(
                        isInEditMode = false,
                        multiAssetList = layout,
                        selectedMultiLayout = selectedLayout,
                        selectedVideo = selectedVideo,
                        selectedVideoIndex = selectedVideoIndex,
                        containerOrder = containerOrder
                    )
            }
        }
    }

    /**
     * The edit mode flag doubles as the loading flag.
     */
    fun setMultiViewLoading(isLoading: Boolean) {
        multiVM.multiViewState =
            multiVM.currentMultiViewState().copy(isInEditMode = isLoading)
    }

    /**
     * Equal states are not re-posted, so observers get no duplicate value.
     */
    fun setMultiViewState(value: MultiViewState) {
        if (multiViewStateLiveData.value == value)
            return

        multiViewStateLiveData.value = value
    }

    /**
     * Showing the overlay opens the bottom tray, hides the top one and enters edit mode with the
     * full overlay.
     */
    fun setFullOverlay(visible: Boolean, animate: Boolean = true) {
        setViewState(viewState.copy(bottomTrayShown = visible, topTrayShown = false, animate = animate))
        setMultiViewState(
            when {
                visible -> multiViewState.copy(
                    isInEditMode = true,
                    selectedOverlayState = OverlayState.FULL_OVERLAY,
                    layoutSelectorMode = PanelState.HIDDEN
                )
                else -> {
                    // Hiding commits the layout choice before multiViewState is read for the copy,
                    // so the copy starts from the updated state.
                    updateMultiViewSelection()
                    multiViewState.copy(
                        isInEditMode = false,
                        selectedOverlayState = OverlayState.NO_OVERLAY
                    )
                }
            }
        )
    }

    /**
     * The bottom tray is always hidden here, and the layout selector is closed.
     */
    fun setControlsShown(visible: Boolean) {
        setViewState(viewState.copy(bottomTrayShown = false, topTrayShown = visible, animate = true))
        setMultiViewState(multiViewState.copy(layoutSelectorMode = PanelState.HIDDEN))
    }

    fun setViewState(state: VideoPlayerViewState) {
        viewStateLiveData.value = state
    }

    fun setTrayEnabled(enabled: Boolean) {
        // The enabled flag is stored as isCasting in the view state.
        setViewState(viewState.copy(isCasting = enabled, animate = true))
    }


    /**
     * viewState is not changed here. Only fullscreenLiveData gets the inverted value, and
     * analytics gets the matching on or off event.
     */
    fun toggleFullscreen() {
        fullscreenToggled = !fullscreenToggled

        val isFullscreen = !viewState.isFullScreen
        fullscreenLiveData.value = isFullscreen

        when {
            isFullscreen -> playerAnalytics.model?.handle(AnalyticsModel.FullscreenOn)
            !isFullscreen -> playerAnalytics.model?.handle(AnalyticsModel.FullscreenOff)
        }
    }

    fun buildRequest(
        videoID: VideoId,
        transcriptDownloadId: Long
    ): DiagnosticsModel? = trayVM.buildRequest(videoID, transcriptDownloadId)

    /**
     * The selected video and the related ones fill the largest layout the task queue offers. Without
     * a video or a task queue nothing is loaded.
     */
    fun loadMultiView(videoId: VideoId?, relatedAssets: List<VideoId>) {
        val selectedVideo = videoId ?: return
        // take(1) applies only the first queue emission. The subscription is kept in disposables
        // until onCleared.
        multiVM.taskQueue?.getQueue()?.take(1)
            ?.let {
                RxUtils.subscribeTo(it, MultiViewSelectionAction(relatedAssets, this, selectedVideo))
                    .also { disposables.add(it) }
            }
    }

    /**
     * The more content overlay is the bottom tray over the players.
     */
    fun setMoreContentOverlay(visible: Boolean) {
        setFullOverlay(visible)
    }

    /**
     * Gives the same result as showStandardLayout.
     */
    fun exitSplitView() {
        showStandardLayout()
    }

    /**
     * Only the layout selector's panel state changes.
     */
    fun setLayoutPanelState(state: PanelState) {
        setMultiViewState(multiViewState.copy(layoutSelectorMode = state))
    }

    /**
     * A tap on the background around the players shows or hides the controls.
     */
    fun onPlayerBackgroundClick() {
        setControlsShown(!viewState.topTrayShown)
    }
}

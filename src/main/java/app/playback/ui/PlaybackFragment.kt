package app.playback.ui

import android.os.Bundle
import android.util.Rational
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel as o0_2
import app.eldalor.SavedStateViewModelFactory
import app.playback.ui.VideoPlayerView
import viewmodels.ViewModelProviderHelper
import au.com.velsarex.player.common.playback.viewmodel.PlaybackVM
import com.bumptech.glide.manager.SupportRequestManagerFragment as v_2
import kotlin.jvm.internal.FunctionAdapter
import app.browse.model.VideoId
import app.layoutselector.MultiViewState
import app.layoutselector.ViewStateType
import app.playback.listener.ConfigProvider
import app.playback.rx.PlaybackVMHolder
import app.player.control2.PipReceiver
import app.player.control2.PlayerViewModelContract
import app.player.playback2.PlaybackController
import app.player.playback2.PlayerOverlays
import app.player.playback2.PlayerViewHolder
import androidx.media3.ui.DefaultTimeBar
import app.playerconfig.PlaybackViewConfig
import app.playerconfig.ExoplayerSettingConfig
import app.player4.DefaultPlayerComponents
import app.player4.PlayerFacade
import binding.PlaybackBinding
import binding.PlayerControllerBinding
import binding.UpNextBinding
import androidx.compose.runtime.Composable
import app.browse.model.PlaybackModel
import app.browse.model.PlaybackState as PlaybackStateChange
import app.browse.model.TimedItem
import app.player.control2.PlayerViewModel
import app.player.playback2.ClassificationController
import app.player.playback2.UpNextViewFactory
import resource.Resource
import app.playback.result.PlaybackResult
import javax.inject.Inject
import androidx.core.view.isVisible
import app.player.control2.PlayerComposables
import app.player.playback2.SeekBarListener
import au.com.velsarex.flash.R
import au.com.velsarex.player.mobile.playback.StillWatchingViewHelper
import resource.ResourceStatus
import uimodel.PlayerErrorUIModel
import androidx.media3.common.C
import androidx.media3.common.Player
import androidx.media3.common.Tracks
import app.audio.AudioTrack
import app.browse.model.AudioCodec
import app.browse.model.Language
import app.browse3.audioMimeType
import app.browse3.mapQuality
import app.layoutselector.MultiAsset
import app.layoutselector.OverlayState
import app.layoutselector.PanelState
import app.layoutselector.isMultiViewState
import app.playback.state.TrayUiState
import app.playback3.QualityOptionsMapper
import app.player.quality.CaptionTrackMapper
import app.player.quality.ClosedCaptionsListUpdater
import app.player.quality.ErrorFallbackHandler
import app.player.quality.TrackSelectionUpdater
import app.quality.QualityProvider
import io.reactivex.functions.Consumer
import app.bridge.DelegatingHandler
import app.player.playback2.CompositeListener
import app.player.playback2.UpNextState
import app.player.playback2.UpNextStateListener
import androidx.core.view.updateLayoutParams
import app.mivevan.MiveVanHolder
import app.mivevan.MiveVanPanel
import app.player.playback2.ProgressUpdateAction
import au.com.velsarex.player.mobile.playback.UpNextViewHelper

/**
 * The view model is scoped to fragment, and its factory wraps the playback fragment's
 * viewModelFactory.
 */
class PlaybackViewModelProvider(
    private val fragment: Fragment,
    private val playbackFragment: PlaybackFragment
) : () -> PlaybackVM {

    override fun invoke(): PlaybackVM = ViewModelProviderHelper.get(
        fragment,
        SavedStateViewModelFactory(playbackFragment.viewModelFactory, fragment, null),
        PlaybackVM::class.java
    )
}

class ViewModelOwnerProvider(
    private val fragment: Fragment,
    private val playbackFragment: PlaybackFragment
) : () -> o0_2 {

    // uses the topmost fragment that is not an image loading helper fragment
    override fun invoke(): o0_2 {
        // Falls back to the given fragment when the manager holds no other fragment.
        val host = fragment.requireActivity().supportFragmentManager.fragments
            .findLast { it !is v_2 } ?: fragment
        // A new lazy is created and read on every call, so nothing is cached between calls.
        return lazy(VideoPlayerViewModelProvider(host, playbackFragment)).value
    }
}

class ParentHostFinder(private val fragment: Fragment) : () -> VideoPlayerView {

    override fun invoke(): VideoPlayerView {
        // Takes the last matching fragment in the list and throws IllegalStateException when none
        // is a VideoPlayerView.
        return fragment.requireActivity().supportFragmentManager.fragments
            .findLast { it is VideoPlayerView }
                as? VideoPlayerView ?: throw IllegalStateException(
            "$fragment root parent is not of the correct type"
        )
    }
}

class ParentPlaybackFinder(private val fragment: Fragment) : () -> PlayerOverlays {

    override fun invoke(): PlayerOverlays {
        // Takes the last matching fragment in the list and throws IllegalStateException when none
        // is a PlayerOverlays.
        return fragment.requireActivity().supportFragmentManager.fragments
            .findLast { it is PlayerOverlays }
                as? PlayerOverlays ?: throw IllegalStateException(
            "$fragment root parent is not of the correct type"
        )
    }
}

/**
 * Adapter class for delivering LiveData callbacks to a Kotlin function.
 */
class FunctionObserver<T>(private val function: (T) -> Unit) : Observer<T>, FunctionAdapter {
    override fun onChanged(value: T) = function(value)

    override fun getFunctionDelegate(): Function<*> = function

    /**
     * Equality goes by the wrapped function, so two wrappers around one function compare equal.
     */
    override fun equals(other: Any?): Boolean =
        other is Observer<*> && other is FunctionAdapter && function == other.getFunctionDelegate()

    /**
     * The hash uses the function's hash so that it agrees with equals.
     */
    override fun hashCode(): Int = function.hashCode()
}

/** The player's handlers name the player fragment so. */
typealias AccountSettingsFragment = PlaybackFragment

/**
 * One player of the multi-view layout: plays the video its arguments name, from the resume
 * position, in the container slot given by its index.
 */
class PlaybackFragment : Fragment(), PlayerViewHolder {

    @Inject
    lateinit var viewModelFactory: PlaybackVMHolder

    @Inject
    lateinit var videoPlayerVMFactory: PlayerViewModelContract

    /** The device's display quality, which the tray's quality options start from. */
    @Inject
    lateinit var qualityProvider: QualityProvider

    lateinit var binding: PlaybackBinding

    val playbackVm: PlaybackVM by lazy(PlaybackViewModelProvider(this, this))

    internal val playerController: PlaybackController by lazy {
        PlaybackController(requireContext(), this, playbackVm)
    }

    val playbackController = PlaybackActivation { playerViewModel.multiViewModel }

    /** The video this player plays now (a multi-view slot may load another than its first). */
    val videoId: VideoId
        get() = checkNotNull(playbackVm.videoIdData.value)

    /** The multi-view players' shared view model, held by the player screen. */
    val playerViewModel: PlayerViewModel by lazy { ViewModelOwnerProvider(this, this).invoke() as PlayerViewModel }

    /** The player screen that hosts this player and hears its playback events and errors. */
    val playbackListener: VideoPlayerView by lazy(ParentHostFinder(this))

    /** The player screen's compose slots and up-next views. */
    private val overlays: Lazy<PlayerOverlays> = lazy(ParentPlaybackFinder(this))

    /** The start card shown for the loaded video. */
    val videoTitle: Lazy<@Composable (VideoId, TimedItem) -> Unit> = lazy { overlays.value.controlsContent }

    /** The up-next views' factory; the player screen must give one. */
    val settingsProvider: Lazy<UpNextViewFactory> = lazy {
        checkNotNull(overlays.value.speedPanel) { "The player screen gives no up-next view factory" }
    }

    /** The prolonged-pause content, when the player screen gives one. */
    val transformer: Lazy<(@Composable (PlaybackModel) -> Unit)?> = lazy { overlays.value.miniPlayerContent }

    /** The fragment's own views under the name the state handlers read. */
    val binding21: PlaybackBinding
        get() = binding

    /** The controller's views, as the speed handler names them. */
    val bindingController: PlayerControllerBinding
        get() = bindingController2

    /** This player's slot in the multi-view layout. */
    val containerIndex: Int
        get() = requireArguments().getInt(ARG_CONTAINER_INDEX)

    /** The player view's controller views. */
    val bindingController2: PlayerControllerBinding
        get() = PlayerControllerBinding.bind(binding.playerView)

    /** The up-next view's own views. */
    val bindingUpNextView: UpNextBinding
        get() = UpNextBinding.bind(binding.upNextView.getChildAt(0))

    /** The classification badge over the video, with the view config's classification settings. */
    val classificationHelper: Lazy<ClassificationController> = lazy {
        ClassificationController(playbackVm, binding.classificationView, viewConfig.classificationConfig)
    }

    /** The scrub thumbnails of the time bar, with the view config's BIF settings. */
    val seekBarHelper: Lazy<ThumbPreview> = lazy {
        ThumbPreview(requireContext(), playerView, playbackVm, viewConfig.bif)
    }

    /** A player state held back until the player is ready; a new video drops it. */
    var pendingState: PlaybackStateChange? = null

    /** After a new video or layout, captions follow this player's selection again. */
    fun updateTracks() {
        applyCaptionsState()
    }

    /**
     * The host's view config, passed down in the arguments of the multi-view fragment; the
     * defaults when it carries none.
     */
    val viewConfig: PlaybackViewConfig by lazy {
        parentFragment?.arguments?.getParcelable<PlaybackViewConfig>(ARG_VIEW_CONFIG) ?: PlaybackViewConfig()
    }

    // The player view's own controller shows the position, the duration and the time bar.
    override val titleView: TextView
        get() = binding.playerView.requireViewById<TextView>(androidx.media3.ui.R.id.exo_position)

    override val subtitleView: TextView
        get() = binding.playerView.requireViewById<TextView>(androidx.media3.ui.R.id.exo_duration)

    override val playerView: DefaultTimeBar
        get() = binding.playerView.requireViewById<DefaultTimeBar>(androidx.media3.ui.R.id.exo_progress)

    /** Run when this player's view is clicked. */
    private var callback: (() -> Unit)? = null

    private var selected = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (requireActivity().applicationContext as? ConfigProvider)?.getConfig()?.onStateChanged(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = PlaybackBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.root.setOnClickListener { callback?.invoke() }
        val player = PlayerFacade(
            requireContext(),
            playbackVm,
            playbackVm,
            DefaultPlayerComponents(requireContext(), ExoplayerSettingConfig())
        )
        playerController.player = player
        binding.playerView.player = player
        // The player screen's watch-session stats (the rate-us rules) come from this player.
        (overlays.value as? app.player.control2.MobilePlayerFragment)?.statsListener?.let { player.addAnalyticsListener(androidx.media3.exoplayer.analytics.PlaybackStatsListener(true, it)) }
        playbackVm.playbackData.observe(viewLifecycleOwner, FunctionObserver<Resource<PlaybackResult>>(PlaybackStateHandler(this)))
        // Once the state handler has loaded a video, it starts; a new load clears the error shown.
        playbackVm.playbackData.observe(viewLifecycleOwner, FunctionObserver<Resource<PlaybackResult>> {
            PlaybackStartLambda(this)(it.status == ResourceStatus.SUCCESS)
            if (it.status == ResourceStatus.SUCCESS && playbackVm.errorData.value != null) playbackVm.errorData.value = null
        })
        playbackVm.errorData.observe(viewLifecycleOwner, FunctionObserver<Throwable?>(::showError))
        playbackVm.playerState.observe(viewLifecycleOwner, FunctionObserver(PlayerStateChangeReference(this)))
        binding.retryButton.setOnClickListener(PlaybackRetryClickListener(this))
        bindingController2.playerBack.setOnClickListener(PlayerPlayClickListener(this))
        bindingController2.skipForward.setOnClickListener(SkipForwardClickListener(this))
        // The settings button opens the top tray (quality, captions, diagnostics), the related
        // button the bottom tray (related videos).
        bindingController2.exoSettings.setOnClickListener { playerViewModel.setControlsShown(true) }
        bindingController2.exoRelatedVideosBtn.setOnClickListener { playerViewModel.setMoreContentOverlay(true) }
        bindingController2.exoSpeed.setOnClickListener(PlaybackSpeedClickListener(this))
        playbackVm.overlayState.observe(viewLifecycleOwner, FunctionObserver(SpeedChangeHandler(this)))
        player.addListener(object : Player.Listener {
            override fun onTracksChanged(tracks: Tracks) = offerTracks()
        })
        playerViewModel.playerUiStateLiveData.observe(viewLifecycleOwner, FunctionObserver { applyTrayChoices(it.trayUiState) })
        playerView.addListener(SeekBarListener(playerController))
        playerView.addListener(TimeBarSeekListener(this))
        SkipIntroController(binding, playbackVm, viewConfig.markers).bindController(viewLifecycleOwner, playerController)
        bindStillWatching()
        bindUpNext()
        bindMiveVan()
        bindProlongedPause()
        playbackVm.adVM.adControlsEnabled.observe(viewLifecycleOwner, FunctionObserver { showAdBreaks() })
        // Each half second the controller's progress tick moves the key moments and ads to the position.
        player.disposables.add(io.reactivex.Observable.interval(500, java.util.concurrent.TimeUnit.MILLISECONDS, player.scheduler).subscribe { ProgressUpdateAction(playerController)(it) })
        requireArguments().getParcelable<VideoId>(ARG_VIDEO_ID)?.let { loadVideo(it) }
    }

    /** Near the end, a viewer idle for the config's time is asked whether they are still watching. */
    private fun bindStillWatching() {
        val helper = StillWatchingViewHelper(binding.stillWatchingView, playbackVm.overlayVM, viewConfig.stillWatching)
        helper.playbackController = playerController
        binding.stillWatchingView.setOnContinueListener(StillWatchingDismissAction(helper, playerController)::invoke)
        playbackVm.overlayVM.resultState.observe(viewLifecycleOwner, helper.stillWatchingCallbacks)
        viewLifecycleOwner.lifecycle.addObserver(helper)
    }

    /**
     * Once the next video is known, the controls' up-next button plays it; near the end, its card
     * counts down (the overlay's countdown) and then this player loads it (DelegatingHandler).
     */
    private fun bindUpNext() {
        val controls = bindingController2
        val helper = UpNextViewHelper(controls.upNextButton, controls.upNextDivider, binding.upNextView, playbackVm, viewConfig, settingsProvider.value) {}
        helper.upNextCallbacks = playerController
        helper.upNextListener = CompositeListener(DelegatingHandler(this), object : UpNextStateListener {
            // The controls show with the card, and its countdown and tile stand above them.
            override fun onUpNextStateChanged(state: UpNextState) {
                if (state == UpNextState.UP_NEXT_SHOWN) binding.playerView.showController()
            }
        })
        // The card's back button leaves the player and reports the card dismissed.
        val dismiss = UpNextDismissLambda(BackPressHandler(this), helper)
        bindingUpNextView.upNextBackButton.setOnClickListener { dismiss() }
        playbackVm.overlayVM.videoDetailsState.observe(viewLifecycleOwner, helper.upNextVisibilityCallbacks)
        playbackVm.overlayVM.skipConfigState.observe(viewLifecycleOwner, helper.upNextTimerCallbacks)
        viewLifecycleOwner.lifecycle.addObserver(helper)
    }

    /**
     * The key moments: the controls' button opens the panel (MiveVanClickListener), which shows
     * its reveal modes and markers while the controls state is KEY_MOMENTS; the button shows once
     * the playing video has moments.
     */
    private fun bindMiveVan() {
        bindingController2.enterMiveVan.setOnClickListener(MiveVanClickListener(this))
        binding.miveVanView.setContent {
            androidx.compose.foundation.layout.Column {
                OverlayComposable(this@PlaybackFragment)
                MiveVanPanel(MiveVanHolder(playbackVm, playbackVm.playbackUiStateLiveData, false))
            }
        }
        playbackVm.playbackUiStateLiveData.observe(viewLifecycleOwner, FunctionObserver {
            binding.miveVanView.isVisible = it.playerControlsState == app.playback.state.PlayerControlsState.KEY_MOMENTS
            bindingController2.enterMiveVan.isVisible = it.miveVanUiState.miveVanUiModels != null
        })
    }

    /**
     * The pause card (the player screen's prolonged-pause content): paused for the controller
     * config's time with the controls shown, the player enters PROLONGED_PAUSE and the card covers
     * the video under the controls; the next step leaves the card alone. Each new prolonged-pause
     * state (a change of the controls' visibility, a pause or play, a step of the timer) restarts
     * the view model's timer; a touch or play ends the card.
     */
    private fun bindProlongedPause() {
        playbackVm.autoPlayEnabled = viewConfig.playerControls.prolongedPauseEnabled
        binding.playerView.setControllerVisibilityListener(PlayerControllerVisibilityListener(this))
        // The card lies over the video and under the controls: in the player view's overlay frame.
        binding.root.removeView(binding.prolongedPauseView)
        binding.playerView.overlayFrameLayout?.addView(binding.prolongedPauseView)
        var timed: app.playback.state.ProlongedPauseUiState? = null
        playbackVm.playbackUiStateLiveData.observe(viewLifecycleOwner, FunctionObserver {
            val pause = it.prolongedPauseUiState
            binding.prolongedPauseView.isVisible = it.playerControlsState == app.playback.state.PlayerControlsState.PROLONGED_PAUSE
            if (pause === timed) return@FunctionObserver
            // Metadata only: the controls go, and a touch ends the card (the next one shows them).
            if (binding.prolongedPauseView.isVisible && pause.controlsVisibility == app.playback.state.ProlongedPauseUiState.ControlsVisibility.METADATA) {
                binding.playerView.findViewById<View>(androidx.media3.ui.R.id.exo_controller)?.visibility = View.GONE
            }
            timed = pause
            val controls = viewConfig.playerControls
            val delay = when {
                !binding.prolongedPauseView.isVisible -> controls.showTimeoutMS
                pause.controlsVisibility == app.playback.state.ProlongedPauseUiState.ControlsVisibility.METADATA_AND_CONTROLS -> controls.showMetadataAndControlsMS
                else -> controls.showMetadataMS
            }
            playbackVm.scheduleProlongedPause(delay.toLong(), pause.restartTimer && playbackVm.currentPlayerState.isPaused)
        })
    }

    /** The ad breaks the ad server gave for this video stand on the time bar, where each starts. */
    private fun showAdBreaks() {
        val breaks = playbackVm.adVM.adBreaks.orEmpty()
        binding.playerView.setExtraAdGroupMarkers(LongArray(breaks.size) { breaks[it].earliestStart.toMillis() }, BooleanArray(breaks.size))
    }

    /** Raises the player's controls above the key moments panel (0 when it closes). */
    fun setBottomMargin(margin: Int) {
        bindingController2.exoProgress.updateLayoutParams<ViewGroup.MarginLayoutParams> { bottomMargin = margin }
    }

    override fun onDestroyView() {
        // The analytics plug-in drops its adapter, which ends the view (the player's release tells no listener).
        playerController.player?.eventHandler?.release()
        playerController.player?.disposables?.clear()
        playerController.player?.release()
        playerController.player = null
        super.onDestroyView()
    }

    /** The player starts from the resume position the arguments hold. */
    fun loadVideo(video: VideoId) {
        playbackVm.setVideoId(video)
        playerController.loadVideo(requireArguments().getLong(ARG_RESUME_POSITION))
    }

    fun stopPlayback() {
        playerController.player?.stop()
    }

    fun pausePlayback() {
        playerController.player?.playWhenReady = false
    }

    fun showControlsIfAttached() {
        if (isAdded) {
            binding.playerView.showController()
        }
    }

    fun hideControlsIfAttached() {
        if (isAdded) {
            binding.playerView.hideController()
        }
    }

    /** The player's controls come into use for a loaded video. */
    fun enableControllerUi() {
        binding.playerView.useController = true
    }

    /** The player's back button: the player screen goes back (BackPressHandler). */
    fun handleBackPress(): Boolean = BackPressHandler(this).handleBackPress()

    /** A load or player error shows the error card (the play API's mapping) with its retry; null hides it. */
    private fun showError(error: Throwable?) {
        binding.errorView.isVisible = error != null
        if (error == null) return
        val playerError = playbackVm.toNetworkError(error)
        binding.errorComposeView.setContent {
            PlayerComposables.playerErrorSlot(PlayerErrorUIModel(playerError, getString(R.string.error_card_code, playerError.code)))
        }
    }

    /**
     * The stream's tracks fill the tray: its quality options come from the video tracks and the
     * display's quality, its caption options from the subtitle tracks, with the caption choice
     * the settings keep, and its audio options from the audio tracks' codecs.
     */
    private fun offerTracks() {
        val player = playerController.player ?: return
        val tray = playerViewModel.trayViewModel
        val videoId = playbackVm.videoIdData.value ?: return
        val videoTracks = player.getVideoTracks()
        if (videoTracks.isEmpty()) return
        val shown = playerViewModel.multiViewState.multiAssetList.filterIsInstance<MultiAsset.VideoAsset>().map { it.videoId }
        val captionsMapper = CaptionTrackMapper(tray.videoQuality, videoId, videoTracks, shown)
        val fallback = ErrorFallbackHandler(tray.videoQuality)
        tray.compositeDisposable.add(
            qualityProvider.getQuality().map(QualityOptionsMapper(videoTracks))
                .subscribe(Consumer { captionsMapper(it) }, Consumer { fallback(it) })
        )
        val captions = tray.closedCaptions
        ClosedCaptionsListUpdater(captions)(if (player.getSubtitleTracks().isEmpty()) emptyList() else listOf(Language.OFF, Language.ENGLISH))
        TrackSelectionUpdater(captions)(captions.videoRepository.getClosedCaptionsSettings())
        val audio = tray.audioOptions
        val audioTracks = player.getAudioTracks()
        val playing = player.getSelectedAudioTrack()
        val codecOf = { track: AudioTrack -> AudioCodec.values().firstOrNull { it.audioMimeType() == track.code } ?: AudioCodec.UNSUPPORTED }
        audio.setPlaybackState(audio.getPlaybackState().run {
            copy(
                audioOptionList = audioTracks.map(codecOf).distinct(),
                selectedAudioOption = selectedAudioTrack?.let(codecOf) ?: playing?.let(codecOf) ?: selectedAudioOption
            )
        })
    }

    /**
     * The tray's choices constrain the player's track selection: the chosen quality caps the
     * video size, the captions show the chosen subtitle track or none, and the audio plays the
     * chosen codec's track (its language and codec).
     */
    private fun applyTrayChoices(tray: TrayUiState) {
        val player = playerController.player ?: return
        if (tray.availableQualityOptionsData.isNotEmpty()) player.setResolution(tray.selectedQualityOption.mapQuality())
        val captionsOn = tray.selectedClosedCaptionsOption == Language.ENGLISH
        val parameters = player.trackSelectionParameters.buildUpon()
            .setTrackTypeDisabled(C.TRACK_TYPE_TEXT, !captionsOn)
            .setPreferredTextLanguage(if (captionsOn) tray.selectedTextTrack?.language else null)
            .setPreferredAudioLanguage(tray.selectedAudioTrack?.language)
            .setPreferredAudioMimeType(tray.selectedAudioTrack?.code)
            .build()
        if (parameters != player.trackSelectionParameters) player.trackSelectionParameters = parameters
    }

    /** Captions show only on the selected player. */
    fun applyCaptionsState() {
        binding.playerView.subtitleView?.visibility = if (selected) View.VISIBLE else View.GONE
    }

    fun setSelected(selected: Boolean) {
        this.selected = selected
        applyCaptionsState()
    }

    fun setAudioEnabled(enabled: Boolean) {
        playerController.player?.volume = if (enabled) 1f else 0f
    }

    /**
     * In multi-view a touch on a player other than the selected one selects its slot (MultiPlaybackFragment
     * moves the sound to it) and shows the layout selector.
     */
    fun selectSlot() {
        val state = playerViewModel.multiViewState
        if (!state.isMultiViewState || state.selectedVideoIndex == containerIndex) return
        playerViewModel.setMultiViewState(
            state.copy(
                selectedVideo = (state.multiAssetList.getOrNull(containerIndex) as? MultiAsset.VideoAsset)?.videoId,
                selectedVideoIndex = containerIndex,
                selectedOverlayState = OverlayState.FULL_OVERLAY,
                layoutSelectorMode = PanelState.DEFAULT
            )
        )
    }

    fun onMultiViewStateChanged(multiViewState: MultiViewState) {
        // In full view, a newly chosen video (one the related tray opened) plays in the selected slot.
        val chosen = multiViewState.selectedVideo
        if (multiViewState.multiState == ViewStateType.FULL_VIEW_STATE && chosen != null && multiViewState.selectedVideoIndex == containerIndex &&
            chosen.id != playbackController.selectedVideo.selectedVideo?.id && chosen.id != playbackVm.videoIdData.value?.id
        ) loadVideo(chosen)
        playbackController.selectedVideo = multiViewState
        applyCaptionsState()
    }

    companion object {
        private const val ARG_VIDEO_ID = "arg_video_id"
        private const val ARG_RESUME_POSITION = "arg_resume_position"
        private const val ARG_CONTAINER_INDEX = "arg_container_index"
        private const val ARG_VIEW_CONFIG = "arg_view_config"

        @JvmStatic
        fun create(video: VideoId, resumePosition: Long, index: Int, callback: () -> Unit): PlaybackFragment =
            PlaybackFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(ARG_VIDEO_ID, video)
                    putLong(ARG_RESUME_POSITION, resumePosition)
                    putInt(ARG_CONTAINER_INDEX, index)
                }
                this.callback = callback
            }
    }

    /** The activity's picture-in-picture helper while the player is in PiP. */
    var listener: PipReceiver? = null

    /** Whether the player is playing now. */
    val isPlaybackActive: Boolean
        get() = playerController.player?.isPlaying == true

    fun resumePlayback() {
        playerController.player?.playWhenReady = true
    }

    /** The PiP window shows the video alone, without the player's controls. */
    fun hideOverlays() {
        binding.playerView.hideController()
        binding.playerView.useController = false
    }

    fun restoreFromPip() {
        listener = null
        binding.playerView.useController = true
    }

    /** The video's aspect ratio for the PiP window; null before the video size is known. */
    fun aspectRatio(): Rational? =
        playerController.player?.videoSize
            ?.takeIf { it.width > 0 && it.height > 0 }
            ?.let { Rational(it.width, it.height) }
}

/**
 * Whether a fragment's playback is switched on and whether it is running now.
 */
class PlaybackActivation(private val screen: () -> app.layoutselector.ViewStateHolder) {
    class State(val isEnabled: Boolean, val isActive: Boolean)

    /** The player screen's multi-view state (what its selector and trays show), read and set as one. */
    var multiViewState: MultiViewState
        get() = screen().multiViewState
        set(value) {
            screen().multiViewState = value
        }

    /** The multi-view state the player last heard of (its selected slot). */
    var selectedVideo: MultiViewState = MultiViewState()

    private var active = false

    fun state(): State = State(true, active)

    fun setActive(active: Boolean) {
        this.active = active
    }
}

package app.player.control2

import android.graphics.Rect
import android.os.Bundle
import android.view.MotionEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.runtime.Composable
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.media3.common.Player
import androidx.media3.exoplayer.analytics.PlaybackStatsListener
import app.browse.model.CurrentVideo
import app.browse.model.PlaybackModel
import app.browse.model.TimedItem
import app.browse.model.VideoId
import app.eldalor.SavedStateViewModelFactory
import app.playback.listener.ConfigProvider
import app.playback.ui.PlaybackFragment
import app.playback.ui.VideoPlayerView
import app.browse.model.AdGroup
import app.browse.model.PlaybackState as PlaybackStateChange
import app.browse.model.PlayerParams
import app.playback.state.VideoPlayerViewState
import app.player.playback2.PlayerOverlays
import app.video.VideoTrack
import androidx.media3.exoplayer.ExoPlaybackException
import app.player.PlaybackListener
import app.player.RouteButtonBinder
import app.rx.CastSessionState
import androidx.lifecycle.LiveData
import resource.Resource
import app.player.CastPlaybackCallback
import app.player.playback2.ErrorListener
import app.player.playback2.FrameDropListener
import app.player.playback2.UpNextEventListener
import app.player.playback2.UpNextViewFactory
import app.playerconfig.PlaybackViewConfig
import au.com.velsarex.flash.R
import com.bumptech.glide.manager.SupportRequestManagerFragment
import hud.HudFragment
import player.tray.MultiViewTrayFragment
import ud.MultiPlaybackFragment
import javax.inject.Inject

/**
 * The player screen: hosts the multi-view players ([MultiPlaybackFragment], one [PlaybackFragment]
 * per layout slot) and the tray ([MultiViewTrayFragment]), and holds the [PlayerViewModel] they
 * share. The activity hands its listeners and factories over through the properties below.
 */
class MobilePlayerFragment : Fragment(), CastPlaybackCallback, PlayerOverlays, VideoPlayerView {

    @Inject
    lateinit var viewModelFactory: PlayerViewModelContract

    /**
     * Shared with the topmost fragment of the activity, skipping Glide's request manager
     * fragments, as the multi-view and tray fragments look it up.
     */
    val viewModel: PlayerViewModel by lazy {
        val owner = requireActivity().supportFragmentManager.fragments
            .lastOrNull { it !is SupportRequestManagerFragment }
            ?: this
        ViewModelProvider(owner, SavedStateViewModelFactory(viewModelFactory, owner, null))[PlayerViewModel::class.java]
    }

    /** The bottom tray (related videos) shown over the players; created on first read. */
    val hudFragment: Lazy<Fragment> = lazy {
        MultiViewTrayFragment.newInstance(isBottomTray = true).also { it.onRelatedSelected = ::onVideoClicked }
    }

    /** The top tray (the player's options: quality, captions, diagnostics); created on first read. */
    val optionsTray: Lazy<MultiViewTrayFragment> = lazy { MultiViewTrayFragment.newInstance(isPortrait = false) }

    /** Holds extra content (a HUD) over the player; created on first read. */
    val ancillaryFragment: Lazy<HudFragment> = lazy { HudFragment() }

    var tileViewFactory: UpNextViewFactory? = null
    var playerListener: UpNextEventListener? = null
    var errorListener: ErrorListener? = null
    var eventSink: FrameDropListener? = null
    var statsListener: PlaybackStatsListener.Callback? = null
    var bottomTrayContent: (@Composable (VideoId, TimedItem) -> Unit)? = null
    var playerContentFactory: (@Composable (PlaybackModel) -> Unit)? = null
    var overlayListener: PlaybackListener? = null
        private set

    /** The player of the selected slot, when the multi-view players are shown. */
    val playbackFragment: PlaybackFragment?
        get() = childFragmentManager.findFragmentById(R.id.mobile_player_playback_container)
            ?.childFragmentManager?.fragments
            ?.firstOrNull { it is PlaybackFragment } as? PlaybackFragment

    // The compose slots and up-next views its players show (PlaybackFragment finds this screen as
    // their PlayerOverlays): the start card, the prolonged-pause content and the up-next tiles the
    // activity gave. The activity gives no classification or ad break content.
    override val controlsContent: @Composable (VideoId, TimedItem) -> Unit
        get() = bottomTrayContent ?: { _, _ -> }

    override val classificationContent: @Composable (PlaybackModel) -> Unit
        get() = { }

    override val speedPanel: UpNextViewFactory?
        get() = tileViewFactory

    override val adBreakContent: (@Composable (AdGroup) -> Unit)?
        get() = null

    override val miniPlayerContent: (@Composable (PlaybackModel) -> Unit)?
        get() = playerContentFactory

    // Its players' events (PlaybackFragment finds this screen as their VideoPlayerView): a loaded
    // video selects the tray's player and goes to the activity's listener; errors go to the
    // activity's error listener.
    override fun onEventStarted(params: PlayerParams) {
        viewModel.trayViewModel.selectPlayer(params, true)
        // The player activity's user interactions (its idle timer, the still-watching clock) reach
        // this screen's playing player.
        playbackFragment?.let { (activity as? app.text.format.PlayerListener)?.onStateChange(InteractionListener(it, this)) }
        playerListener?.onEventStarted(params)
        // While a cast session is on (the session controller's state stays Connecting from the
        // session's start to its end), the video goes on on the cast device from the phone's position.
        // The phone's player pauses and the in-session cast controller covers it.
        val cast = overlayListener as? RouteButtonBinder
        if (viewModel.isCastConnecting && cast != null) {
            val player = playbackFragment?.binding?.playerView?.player
            cast.onSeekRequested(params.videoId, player?.currentPosition ?: 0L)
            player?.pause()
            // The load's start (its autoplay) comes after this: the player waits while the cast view covers it.
            player?.removeListener(castWait)
            player?.addListener(castWait)
            if (castView == null) {
                castView = cast.createRouteSelector(requireActivity()).also { (requireView() as ViewGroup).addView(it) }
            }
        }
    }

    /** The in-session cast controller shown over the players while the video plays on a cast device. */
    private var castView: View? = null

    private val castWait = object : Player.Listener {
        override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
            if (playWhenReady && castView != null) playbackFragment?.binding?.playerView?.player?.pause()
        }
    }

    override fun onEventEnded(params: PlayerParams) {
        playerListener?.onEventEnded(params)
    }

    override fun onError(error: Throwable) {
        errorListener?.onError(error)
    }

    override fun onException(e: ExoPlaybackException) {
        errorListener?.onError(e)
    }

    /** The loaded playback's details reach the screen through the tray's player (onEventStarted). */
    override fun onPlaybackEvent(playbackModel: PlaybackModel) {
    }

    /** The players report their state to their own view models; the screen keeps none. */
    override fun onPlaybackStateChanged(playerData: PlaybackStateChange) {
    }

    /** Key moments show inside the player; the screen adds nothing. */
    override fun showMiveVan(videoId: VideoId, fileTracks: List<VideoTrack?>?) {
    }

    /** Track changes are the players' own; the screen keeps no track state. */
    override fun onTracksChanged(oldTrack: VideoTrack, newTrack: VideoTrack) {
    }

    override fun onBitrateThresholdReached(bitrate: Int) {
    }

    override fun getPlayerViewState(): VideoPlayerViewState = viewModel.viewState

    fun setOverlayListener(listener: PlaybackListener) {
        overlayListener = listener
    }

    /** A video picked in the tray or up next opens in the player; in multi-view it joins the players. */
    fun onVideoClicked(currentVideo: CurrentVideo) {
        if (viewModel.playerUiState.isInMultiView) viewModel.addToMultiView(currentVideo.video) else viewModel.openVideo(currentVideo.video)
    }

    /** The players follow the cast session's position themselves. */
    override fun onPositionChanged() {
    }

    /** A video changed on the cast device opens in the player. */
    override fun onCastVideoChanged(videoId: VideoId) {
        viewModel.openVideo(videoId)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (requireActivity().applicationContext as? ConfigProvider)?.getConfig()?.onPlayerEvent(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        return FrameLayout(context).apply {
            addView(FrameLayout(context).apply { id = R.id.mobile_player_playback_container })
            addView(FrameLayout(context).apply { id = R.id.mobile_player_tray_container })
            addView(FrameLayout(context).apply { id = R.id.mobile_player_top_tray_container })
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This screen shows its players full screen, which the multi-view and tray fragments check.
        viewModel.playerUiStateLiveData.value = viewModel.playerUiState.copy(isFullscreen = true)
        // When the cast session ends, the phone plays on from the device's position.
        // The LiveData carries each state in a Resource (LiveDataHelper.fromLoader).
        (viewModel.playerStateFlow as LiveData<Any?>).observe(viewLifecycleOwner) { value ->
            val state = (value as? Resource<*>)?.data ?: value
            if (state is CastSessionState.Disconnected) {
                castView?.let { (view as ViewGroup).removeView(it) }
                castView = null
                playbackFragment?.binding?.playerView?.player?.apply {
                    seekTo(state.resumePosition)
                    play()
                }
            }
        }
        // On recreation the fragment manager restores both children itself.
        if (savedInstanceState == null) {
            childFragmentManager.beginTransaction()
                .replace(R.id.mobile_player_playback_container, MultiPlaybackFragment().apply { arguments = this@MobilePlayerFragment.arguments })
                .replace(R.id.mobile_player_tray_container, hudFragment.value)
                .replace(R.id.mobile_player_top_tray_container, optionsTray.value)
                .commit()
        }
        // Each tray shows while the view state says so (the player's related and settings buttons,
        // back and the idle timeout change it).
        val bottomTray = view.requireViewById<View>(R.id.mobile_player_tray_container)
        val topTray = view.requireViewById<View>(R.id.mobile_player_top_tray_container)
        viewModel.viewStateLiveData.observe(viewLifecycleOwner) { state ->
            bottomTray.isVisible = state.bottomTrayShown
            topTray.isVisible = state.topTrayShown
        }
    }

    companion object {
        private const val ARG_ASSET_ID = "arg_asset_id"
        private const val ARG_RELATED_ASSETS = "arg_related_assets_list"
        private const val ARG_VIEW_CONFIG = "arg_view_config"
        private const val ARG_RESUME_POSITION = "arg_resume_position"

        /**
         * The arguments carry the video, the related videos, the view config and the first player's
         * resume position (0: none given) under the keys
         * [MultiPlaybackFragment] reads.
         */
        fun newInstance(
            params: VideoId,
            related: List<VideoId>,
            viewConfig: () -> PlaybackViewConfig
        ): MobilePlayerFragment = MobilePlayerFragment().apply {
            arguments = Bundle().apply {
                putParcelable(ARG_ASSET_ID, params)
                putParcelableArrayList(ARG_RELATED_ASSETS, ArrayList(related))
                putParcelable(ARG_VIEW_CONFIG, viewConfig())
                putLong(ARG_RESUME_POSITION, 0L)
            }
        }
    }

    /**
     * Touch handling for the multi-view players' layout: a touch selects the slot of the player under
     * it; the players keep the gesture.
     */
    var gestureListener: View.OnTouchListener? = View.OnTouchListener { _, event ->
        if (event.action == MotionEvent.ACTION_DOWN) {
            val slot = Rect()
            childFragmentManager.findFragmentById(R.id.mobile_player_playback_container)?.childFragmentManager?.fragments
                ?.filterIsInstance<PlaybackFragment>()
                ?.firstOrNull { player -> (player.view?.parent as? View)?.run { getHitRect(slot); slot.contains(event.x.toInt(), event.y.toInt()) } == true }
                ?.selectSlot()
        }
        false
    }
}

/*
 * Hosts a full-screen player for one video, taken from the launching intent's destination extra
 * or, failing that, from the cast manager's current video. onCreate injects dependencies, inflates
 * the layout and calls loadDestination; onNewIntent calls it again after a short delay, so a new
 * video replaces the player fragment inside the same activity. loadDestination builds a
 * MobilePlayerFragment, attaches up-next views, listeners, the HUD fragment and frame-drop
 * reporting, swaps it into activity_root, then links it to a single CastListener kept for the
 * activity's lifetime. The view model is shared by these callbacks, and its lazyFeature data can
 * close the activity.
 */
package au.com.velsarex.mobile.player

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.core.os.bundleOf
import au.com.velsarex.common.player.FlashFrameDropException
import au.com.velsarex.flash.R
import au.com.velsarex.flash.databinding.ActivityPlayerBinding
import au.com.velsarex.mobile.App
import au.com.velsarex.mobile.MainActivity
import app.cast3.CastManager
import app.cast.CastListener
import app.playerconfig.ControllerViewConfig
import app.playerconfig.PlaybackViewConfig
import app.playback3.FlashVideoId as FlashVideoID
import app.playback3.FlashVideoMetadataModel
import app.ui3.VideoPlayerErrorHandler
import app.eldalor.ProviderViewModelFactory
import app.flash.FlashComposables
import app.flash.FlashHudFragment
import app.flash.WrappedCallback
import javax.inject.Inject
import app.galdelix.UpNextMetadataUiModel
import app.galdelix.UpNextMetadataView
import app.browse.model.NextVideoModel
import app.browse.model.PlaybackModel
import app.browse.model.PlayerParams
import app.navigation.VideoNavigationDestination
import app.player.playback2.FrameDropListener
import app.player.playback2.PlayerWarning
import app.player.playback2.UpNextEventListener
import app.player.playback2.UpNextViewFactory
import app.player.control2.MobilePlayerFragment
import app.player.control2.PipMode
import app.player.control2.PlaybackActivity
import resource.ResourceStatus
import app.panel.toCardSize
import app.playback5.PlaybackStatsViewModel
import timber.log.Timber
import util.UiDelay
import app.playback.ui.UpNextTileView
import app.playback.ui.UpNextVideoLambda

/**
 * The activity that hosts a [MobilePlayerFragment] for the video passed in the intent,
 * or for the video currently playing on the cast device.
 */
class VideoPlayerActivity : PlaybackActivity() {

    /**
     * Set by App.appComponent.inject in onCreate; reading it before that throws because the
     * property is lateinit.
     */
    @Inject
    lateinit var castManager: CastManager

    @Inject
    lateinit var viewModelFactory: ProviderViewModelFactory<PlaybackStatsViewModel>

    /**
     * The factory is read only when viewModel is first accessed, which happens after injection in
     * onCreate.
     */
    private val viewModelLazy = viewModels<PlaybackStatsViewModel> { viewModelFactory }

    /**
     * Built once on first use, so every loadDestination call rebinds the same CastListener to the
     * newest player fragment.
     */
    private val castManagerLazy: Lazy<CastListener> = lazy { CastListener(castManager) }

    /**
     * Fixed at construction: API levels 31 and 32 get PipMode.NEVER, every other level gets
     * PipMode.PLAYING, and pipMode() returns this value.
     */
    private val wakeLockPolicy = if (Build.VERSION.SDK_INT in listOf(31, 32)) {
        PipMode.NEVER
    } else {
        PipMode.PLAYING
    }

    val viewModel: PlaybackStatsViewModel
        get() = viewModelLazy.value

    override fun pipMode(): PipMode = wakeLockPolicy

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection comes first so castManager and viewModelFactory are set before anything below
        // reads them.
        App.appComponent.inject(this)
        super.onCreate(savedInstanceState)

        val binding = ActivityPlayerBinding.inflate(layoutInflater)
        setContentView(binding.root)

        loadDestination(intent)
        // Registered after the first load; only a SUCCESS status finishes the activity, and every
        // other status is ignored.
        viewModel.lazyFeature.observe(this) { resource ->
            if (resource.status == ResourceStatus.SUCCESS) finish()
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // The reload runs 200 ms later on the UI delay helper instead of immediately, and it
        // replaces the current fragment rather than starting another activity.
        UiDelay.postDelayed(200L) {
            loadDestination(intent)
        }
    }

    override fun onFinishRequested(shouldFinish: Boolean) {
        // Only starts MainActivity when asked to; this method does not call finish itself.
        if (shouldFinish) startActivity(Intent(this@VideoPlayerActivity, MainActivity::class.java))
    }

    fun loadDestination(intent: Intent?) {
        // The intent extra wins; the cast video is used only when the extra is missing, and a cast
        // video of any other type becomes null.
        val playerParams = intent?.getParcelableExtra<VideoNavigationDestination>("extra_destination")?.let { destination ->
            FlashVideoID(
                id = destination.assetId,
                playId = destination.playId,
                relatedUrl = destination.relatedUrl,
                nextUrl = destination.nextUrl,
                hudUrl = destination.hudUrl,
                playbackType = destination.playbackType,
                linear = destination.isLinear,
                origin = destination.origin,
                heroStartAtPositionInSecs = destination.heroStartAtPositionInSecs,
                otherStartAtPositionInSecs = destination.otherStartAtPositionInSecs,
            )
        } ?: castManager.currentVideo as? FlashVideoID
        // With no video from either source the activity closes and nothing below runs.
        playerParams ?: run {
            finish()
            return
        }

        // These two resource flags decide whether the start card and the prolonged-pause HUD
        // content are attached.
        val shouldShowStartCard = resources.getBoolean(R.bool.player_start_card_enabled)
        val shouldShowProlongedPausedWarning = resources.getBoolean(R.bool.player_prolonged_pause_enabled)

        val playerFragment = MobilePlayerFragment.newInstance(playerParams, listOf()) {
            PlaybackViewConfig.Defaults.apply {
                // Turning autoplay off disables both up next and the still-watching prompt (each
                // setter takes the flag that turns its view off).
                setUpNext(!viewModel.userPreferenceRepository.isUpNextEnabled)
                setStillWatching(!viewModel.userPreferenceRepository.isUpNextEnabled)
                controller = ControllerViewConfig(5000, 5000, 5000)
            }.build()
        }

        if (shouldShowStartCard) {
            playerFragment.bottomTrayContent = FlashComposables.cardContent
        }

        if (shouldShowProlongedPausedWarning) {
            playerFragment.playerContentFactory = FlashComposables.hudContent
        }

        playerFragment.tileViewFactory = object : UpNextViewFactory {
            override fun createUpNextView(tileData: NextVideoModel, onClick: UpNextVideoLambda): UpNextTileView {
                return UpNextTileView(this@VideoPlayerActivity).apply { bindModel(tileData, onClick) }
            }

            override fun createPlayerView(metaData: PlaybackModel): View {
                // Assumes the metadata is a FlashVideoMetadataModel; any other type throws
                // ClassCastException while the up-next view is being built.
                val betType = metaData.video.metadata as FlashVideoMetadataModel

                return UpNextMetadataView(this@VideoPlayerActivity, null).apply {
                    val currentVideo = metaData.video
                    val item = UpNextMetadataUiModel(
                        titleText = currentVideo.title,
                        titleTextSize = betType.titleTextSize.toCardSize(),
                        headline = betType.headLineText,
                        headlineTag = betType.headLineTagText,
                        linearProviderLogoUrl = betType.linearProviderLogoUrl,
                        infoText = betType.infoText,
                        headlineIconColor = currentVideo.color,
                        subtitle = betType.subtitle,
                    )
                    setMetadataModel(item)
                }
            }
        }
        playerFragment.playerListener = object : UpNextEventListener {
            override fun onEventStarted(playerID: PlayerParams) {
                // Publishes each started video to playbackState, again assuming its id is a
                // FlashVideoID.
                viewModel.playbackState.value = playerID.videoId as FlashVideoID
            }

            override fun onEventEnded(playerID: PlayerParams) {
                // Ignored.
            }
        }

        playerFragment.errorListener = VideoPlayerErrorHandler(target = this)

        // Add custom frame
        FlashHudFragment().also {
            // The frame is cleared before the HUD is added, so repeated loads do not stack older
            // content views.
            playerFragment.ancillaryFragment.value.apply {
                contentFragment = it
                binding?.frame?.removeAllViews()
                addContentFragment(it)
            }
        }

        playerFragment.statsListener = WrappedCallback(this@VideoPlayerActivity)

        // Logs and reports frames dropped beyond the configured limit.
        playerFragment.eventSink = object : FrameDropListener {
            override fun onFrameDropped(warning: PlayerWarning.FrameDropWarning) {
                // Reports the dropped-frame count next to the limit from the settings repository,
                // for example "Dropped frame count 12 and limit is 10".
                Timber.d(FlashFrameDropException("Dropped frame count ${warning.droppedFrameCount} and limit is ${viewModel.playerSettingsRepository.getCapacity()}"))
                // Sends only the dropped count to analytics under a fixed event name.
                viewModel.firebaseAnalytics.logEvent(
                    "flash_frame_drop_limit",
                    bundleOf("value" to warning.droppedFrameCount),
                )
            }
        }

        val fm = supportFragmentManager
        // If a fragment is already registered under this fragment's id, the back stack is popped
        // before the replace.
        if (fm.findFragmentById(playerFragment.id) != null) {
            fm.popBackStack()
        }
        // replace removes whatever is in activity_root; commit is asynchronous, so the fragment is
        // attached after this method returns.
        fm.beginTransaction().run {
            replace(
                R.id.activity_root,
                playerFragment,
                null,
            )
            commit()
        }

        // The shared listener receives the new fragment both as its player and as the fragment's
        // overlay listener, so cast events reach the current video.
        val castListener = castManagerLazy.value
        castListener.player = playerFragment
        playerFragment.setOverlayListener(castListener)
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }

}

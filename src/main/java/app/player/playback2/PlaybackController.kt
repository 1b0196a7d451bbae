/*
 * Drives one PlayerFacade for the current playback held by a PlaybackVM. Assigning player moves
 * the event listener onto the new player. loadVideo builds a DRM-configured media source from the
 * view model's current playback, attaches an ads loader when a playlist is offered, and starts
 * seek and scrub tracking. The PlaybackProgress values turn player time into content time through
 * viewModel.adjustPosition with ad-removing mappings, while seekTo turns content time back with an
 * ad-adding one. Player-dependent calls do nothing until player is set, and the seeking flag is
 * shared with the scrub listener and the progress updater.
 */
package app.player.playback2

import android.content.Context
import android.net.Uri
import android.os.Handler
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.hls.HlsMediaSource
import androidx.media3.exoplayer.source.MediaSource
import app.browse.model.AdGroup
import app.browse.model.VideoInfo
import app.drm.DrmCapabilities
import app.player.ads.AdsTimeCalculator
import app.player.adapter.AdsLoaderWrapper
import app.player.command.PlayerCommand
import app.playback.ui.PlaybackFragment
import app.player4.PlayerFacade
import util.UiDelay.postDelayed
import au.com.velsarex.player.common.playback.viewmodel.PlaybackVM
import io.reactivex.disposables.CompositeDisposable
import java.lang.ref.WeakReference
import java.time.Duration

class PlaybackController(
    context: Context,
    controls: PlaybackFragment,
    val viewModel: PlaybackVM
) : PlaybackProgress {

    val controls: PlaybackFragment = controls
    private val disposables: CompositeDisposable = CompositeDisposable()
    /**
     * Created once in init and moved by the player setter, so only one player reports into this
     * controller at a time.
     */
    private val eventHandler: PlaybackPlayerListener
    /**
     * Stays a no-op until a caller assigns its own callback.
     */
    var onPlayerEnded: () -> Unit = EmptyAction
    var player: PlayerFacade? = null
        // The player's state, timeline and errors reach the view model through the event handler.
        set(value) {
            // Detaching from the old player first keeps a replaced player from still driving this
            // controller.
            field?.removeListener(eventHandler)
            field = value
            value?.addListener(eventHandler)
        }
    private var pendingPosition: Long = 0
    /**
     * True between scrub start and scrub stop in SeekBarListener; while true, ProgressUpdateAction
     * leaves the title text to the scrub position.
     */
    var seeking = false
    /** How long a loaded video waits before it plays (PlaybackStartLambda): its start card's time. */
    val autoPlayDelayMs: Long get() = viewModel.playbackData.value?.data?.timedItem?.getDurationMillis() ?: 0L
    var upnextState: UpNextState = UpNextState.UP_NEXT_HIDDEN
    private val upNextController : VideoLoadListener

    /**
     * Mapping handed to viewModel.adjustPosition that delegates to AdsTimeCalculator.removingAds,
     * turning player time into content time.
     */
    private object RemovingAdsFunction : (Duration, List<AdGroup>) -> Duration {
        override fun invoke(p1: Duration, p2: List<AdGroup>): Duration {
            return AdsTimeCalculator.removingAds(p1, p2)
        }
    }

    /**
     * The reverse mapping, used by seekTo to turn content time into player time.
     */
    private object AddingAdsFunction : (Duration, List<AdGroup>) -> Duration {
        override fun invoke(p1: Duration, p2: List<AdGroup>): Duration {
            return AdsTimeCalculator.addingAds(p1, p2)
        }
    }

    /**
     * Both helpers take this controller, so they are built in init once the fields above exist.
     */
    init {
        eventHandler = PlaybackPlayerListener(this)
        upNextController = VideoLoadListener(this)
    }

    /**
     * Public twin of RemovingAdsFunction, used by duration.
     */
    object RemovingAdsFunctionAlt : (Duration, List<AdGroup>) -> Duration {
        override fun invoke(p1: Duration, p2: List<AdGroup>): Duration {
            return AdsTimeCalculator.removingAds(p1, p2)
        }
    }

    /**
     * False with no player; otherwise true only when the player reports it is near the live edge.
     */
    override val isLive: Boolean
        get() {
            val player = player
            return player != null && player.isNearLiveEdge
        }

    /**
     * Raw player position, with no ad adjustment; 0 with no player.
     */
    override val position: Long
        get() {
            val player =  player
          return player?.currentPosition ?: 0L
        }

    var mediaSource: MediaSource? = null

    override val duration: Long
        get() {
            val player = player
            // An unknown duration (C.TIME_UNSET) becomes 0 before ads are removed, so callers
            // never see the unset sentinel.
            val value = if (player != null && player.duration != C.TIME_UNSET) player.duration else 0L
            return viewModel.adjustPosition(value, RemovingAdsFunctionAlt)
        }

    override val bufferedPosition: Long
        get() {
            val player = player
            val value = player?.currentPosition ?: 0L
            return viewModel.adjustPosition(value, RemovingAdsFunction)
        }

    val isPlayingAd: Boolean
        get() {
            val player = player
            return player != null && player.isPlayingAd
        }

    /**
     * Only the upper bound is clamped: with duration 600000 and target 700000 the seek goes to
     * 600000. Nothing happens with no player.
     */
    fun seekToClamped(target: Int) {
        player?.let {
            val value = target.toLong()
            seekTo(minOf(duration, value))
        }
    }

    /**
     * Reloads through loadVideo's restart branch (offerPlaylist false), so no ads loader is
     * attached; position goes to the player without ad adjustment.
     */
    fun restartAt(position: Long) {
        player?.let {
            it.isScrubbing = true
            it.stop()
            it.clearAll()
            loadVideo(startPosition = 0, offerPlaylist = false)
            it.reset()
            it.seekTo(position)
        }
    }

    /**
     * Seek to a location in media content time.
     */
    fun seekTo(position: Long) {
        player?.let {
            // Scrub start is sent before the seek, and the matching SeekCommand follows 500 ms
            // later.
            it.onScrubEvent(PlayerCommand.ScrubStartCommand)
            it.seekTo(viewModel.adjustPosition(position, AddingAdsFunction))
            postDelayed(500L) {
                // bufferedPosition is read when the delayed block runs, not when it is posted.
                it.onScrubEvent(PlayerCommand.SeekCommand(bufferedPosition))
            }
        }
    }

    /** The chosen speed plays on this player, unless it is an inactive multi-view slot. */
    fun setSpeed(speed: PlaybackSpeed, isInactiveSlot: Boolean) {
        if (!isInactiveSlot) player?.setPlaybackSpeed(speed.speed)
    }

    /**
     * Java callers get overloads with the defaults filled in.
     */
    @JvmOverloads
    fun loadVideo(startPosition: Long = 0, offerPlaylist: Boolean = true) {
        pendingPosition = startPosition
        // With no current playback or an empty url, nothing further runs and the player is left
        // untouched.
        val playback = viewModel.currentPlayback ?: return
        if (playback.videoInfo.url.isEmpty())
            return


        val playbackVm: PlaybackVM   = viewModel


        // TIME_UNSET here means no resume point, so shouldSeek below tells prepareMediaSource not
        // to seek.
        val roundedStartPosition = PlaybackVM.resolvePlaybackPosition(playbackVm)
        player?.let {
            // Playback is held while the new source is prepared.
            it.setPlayWhenReady(false)
            val videoInfo: VideoInfo = playback.videoInfo
            val url: String = if (offerPlaylist) {
                videoInfo.url
            } else {
                // A restart re-reads the url of the current playback and renews the session first
                val restartUri: Uri = Uri.parse(playbackVm.currentPlayback?.videoInfo?.url ?: "")
                playbackVm.playbackRepository.reset()
                restartUri.toString()
            }

            val provider: String  = videoInfo.provider
            val licenseUrl: String?  = videoInfo.licenseUrl

            it.provider = provider
            it.wasPlaying = videoInfo.forceSdOnUhdError
            it.isReady = videoInfo.isDrmProtected

            val mediaSourceFactory: MediaSource.Factory = it.mediaSourceFactory

            // The license URL comes from the video info and the DRM scheme from
            // DrmCapabilities.drmUuid.
            val config = MediaItem.DrmConfiguration.Builder(DrmCapabilities.drmUuid)
                .setLicenseUri(licenseUrl)
                .build()
            val mediaItem = MediaItem.Builder()
                .setUri(url)
                .setDrmConfiguration(config)
                .build()
            // Kept on the controller and also handed to the player below.
            mediaSource = mediaSourceFactory.createMediaSource(mediaItem)

            val shouldSeek: Boolean = roundedStartPosition != C.TIME_UNSET
            mediaSource?.let { source ->

                mediaSource?.let { mediaSource ->
                    if (offerPlaylist) {
                        // An ads loader exists only when the player carries a PlaybackVM; it keeps
                        // the player through a WeakReference.
                        val adsLoaderWrapper: AdsLoaderWrapper? = player?.playbackVM?.let { vm1 ->
                            AdsLoaderWrapper(
                                context = it.context,
                                player = WeakReference(it),
                                playbackVM = vm1
                            )
                        }
                        if (adsLoaderWrapper != null) {
                            // Only HLS sources get the ad event listener, posted on a handler for
                            // the player's application looper.
                            if(mediaSource is HlsMediaSource) {
                                mediaSource.addEventListener(Handler(it.applicationLooper), adsLoaderWrapper.AdEventListener())
                            }
                        }
                        it.eventHandler?.release()
                        it.eventHandler?.setEnabled(true)
                        // Replaced even when adsLoaderWrapper is null, which leaves the player
                        // with no ads event handler.
                        it.eventHandler = adsLoaderWrapper
                    }
                    it.mediaSource = mediaSource
                    it.prepareMediaSource(source, shouldSeek)
                    it.stopAll()
                }

            }
            // Both trackers restart on every successful load and report back through lambdas that
            // hold this controller.
            it.seekProcessor.startTracking(
                playback,
                PlaybackEventForwardLambda(this)
            )
            it.scrubProcessor.startTracking(
                playback,
                PlaybackSubscribeLambda(this)
            )
        }
    }
}

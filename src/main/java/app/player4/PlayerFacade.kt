package app.player4

import com.npaw.youbora.lib6.plugin.Plugin
import com.npaw.youbora.lib6.YouboraLog
import com.npaw.youbora.lib6.YouboraUtil
import android.content.Context
import app.browse.model.PlaybackState
import app.drm.DrmTokenManager
import app.player.playback.PlayerEventTracker
import app.player.playback.PlaybackTracker
import au.com.velsarex.player.common.playback.viewmodel.PlaybackVM
import app.audio.AudioTrack
import app.player.command.PlayerCommand
import app.device2.DeviceHelper
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.common.Timeline
import androidx.media3.common.util.Util
import app.text.TextTrack
import androidx.media3.common.PlaybackException
import androidx.media3.exoplayer.ExoPlayer
import io.reactivex.Observable
import io.reactivex.Scheduler
import app.video.toVideoTrack
import io.reactivex.android.schedulers.AndroidSchedulers
import app.video.Resolution
import app.video.VideoTrack
import io.reactivex.disposables.CompositeDisposable
import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit

/**
 * Player calls are delegated to the player built by playerFactory, and component lookups to
 * playerFactory itself.
 */
class PlayerFacade(
    val context: Context,
    val playbackVM: PlaybackVM?,
    vm: PlaybackVM?,
    playerFactory: DefaultPlayerComponents
) : ExoPlayer by playerFactory.createPlayer(context), PlayerComponents by playerFactory {
    val scheduler: Scheduler = AndroidSchedulers.mainThread()

    val self: PlayerFacade = this

    // ExoPlayer's own setMediaSource(MediaSource) keeps the JVM name; this property's setter
    // takes another.
    @set:JvmName("assignMediaSource")
    var mediaSource: MediaSource? = null
    val disposables: CompositeDisposable = CompositeDisposable()
    /**
     * Polls every 5000 ms until IsInactivePredicate reports the player inactive, emitting
     * IsNearEndPredicate's result for each tick.
     */
    val tickObservable: Observable<Boolean> = Observable.interval(
        5000,
        TimeUnit.MILLISECONDS,
        scheduler
    ).takeUntil(IsInactivePredicate(this)).map(IsNearEndPredicate(this))
    var eventHandler: Plugin? = null
    var currentUrl: String? = null

    var isActive: Boolean = true
    val playbackController = DrmTokenManager(
        self,
        vm
    )

    /**
     * Both trackers hold the facade through a WeakReference, so they do not keep it reachable.
     */
    val seekProcessor = PlaybackTracker(WeakReference(self))
    val scrubProcessor = PlayerEventTracker(WeakReference(self))

    var isReady: Boolean = false

    var isScrubbing = false
    var lastPosition = 0L
    var wasPlaying: Boolean? = false
    var provider: String? = null
    val isTablet = DeviceHelper.isTablet(context)

    enum class StreamType { HLS, DASH, SS, OTHER }

    init {
        self.mediaSourceFactory.setDrmSessionManagerProvider(
            DrmSessionProvider(self)
        )

        // Starts at once and repeats every 500 ms on the main thread; disposing disposables stops
        // position updates.
        val ticks = Observable.interval(0, 500, TimeUnit.MILLISECONDS, scheduler)
        val positionTracker = PositionTracker(
            self
        )
        disposables.add(
            ticks.subscribe(positionTracker)
        )
    }

    /**
     * Function to obtain the currently selected audio track.
     * @return [AudioTrack] or null if no audio track is selected.
     */
    fun getSelectedAudioTrack(): AudioTrack? {
        // Track type 1 is audio.
        return self.getCurrentTracks().groups.filter { audioTrack ->
            audioTrack.mediaTrackGroup.type == 1 && audioTrack.isSelected()
        }.firstOrNull()?.let { selectedTrack ->
            val format = selectedTrack.mediaTrackGroup.getFormat(0)
            // Missing language or code become empty strings, never null.
            AudioTrack(
                language = format.language ?: "",
                code = format.sampleMimeType ?: ""
            )
        }
    }

    /**
     * Function to obtain available audio tracks.
     * Tracks with the same language are listed once.
     * */
    fun getAudioTracks(): ArrayList<AudioTrack> {
        val audioTracks = ArrayList<AudioTrack>()
        audioTracks.addAll(
            self.getCurrentTracks().groups.filter { audioTrack ->
                audioTrack.mediaTrackGroup.type == 1 && audioTrack.isSupported()
            }.mapNotNull {
                val format = it.mediaTrackGroup.getFormat(0)
                AudioTrack(
                    language = format.language ?: "",
                    code = format.sampleMimeType ?: ""
                )
            }
        )
        val seen = HashSet<String>()
        // Keeps the first track for each language in order; a later track with the same language
        // is dropped even if its code differs.
        return audioTracks.filterTo(ArrayList()) { seen.add(it.language) }
    }

    /**
     * Function to obtain available subtitle tracks.
     * @return [List] of [TextTrack].
     */
    fun getSubtitleTracks(): ArrayList<TextTrack> {
        val textTracks = ArrayList<TextTrack>()

        // Track type 3 is text.
        for (textTrack in self.getCurrentTracks().groups.filter { textTrack ->
            textTrack.mediaTrackGroup.type == 3 && textTrack.isSupported()
        }) {
            val format = textTrack.mediaTrackGroup.getFormat(0)

            TextTrack(
                label = format.label,
                language = format.language
            ).also { textTracks.add(it) }
        }
        return textTracks
    }

    fun getVideoTracks(): List<VideoTrack> {
        val videoTracks = mutableListOf<VideoTrack>()

        // Track type 2 is video.
        for (videoTrack in self.getCurrentTracks().groups.filter {
            it.mediaTrackGroup.type == 2
        }) {
            // Lists every format in a video group; index i also selects the matching e entry and
            // d(i) value.
            for (i in 0 until videoTrack.mediaTrackGroup.length) {
                val format = videoTrack.mediaTrackGroup.getFormat(i)
                videoTracks.add(format.toVideoTrack(
                    videoTrack.isTrackSelected(i),
                    videoTrack.isTrackSupported(i)
                ))
            }
        }
        return videoTracks.toList()
    }

    /**
     * Function to add scrub/seek event to processor.
     * @param scrubEvent [PlayerCommand]
     * */
    fun onScrubEvent(scrubEvent: PlayerCommand) {
        // Commands other than scrub start and seek are ignored.
        if (scrubEvent is PlayerCommand.ScrubStartCommand) {
            scrubProcessor.eventSubject.onNext(PlaybackState.PlaybackEvent.Scrub.Started)
        } else if (scrubEvent is PlayerCommand.SeekCommand) {
            scrubProcessor.eventSubject.onNext(PlaybackState.PlaybackEvent.Scrub.Seek)
        }
    }

    val isNearLiveEdge: Boolean get() {
        if (isCurrentMediaItemLive()) {
            val position = getCurrentPosition()
            val dvrWindowSize = getCurrentTimeline().getWindow(
                getCurrentMediaItemIndex(),
                Timeline.Window()
            ).durationUs

            // True only above the converted window end minus 5000; an end of 60000 gives true for
            // positions above 55000.
            return position > Util.usToMs(dvrWindowSize) - 5000
        }
        // When d0() is false the position is never treated as near the edge.
        return false
    }

    /***
     * Handle fatal error from player by reporting it to the analytics plugin.
     * @param errorCode
     * @param exception
     */
    fun handleFatalError(
        errorCode: String,
        exception: PlaybackException
    ) {
        // With no eventHandler the error is not reported at all.
        eventHandler?.apply {
            val rawMessage = "Fatal: ${exception.message}"
            val rawException = exception.stackTraceToString()
            val adapter = adapter
            if (adapter != null) {
                run {
                    // Numeric codes must match exactly, other codes match by containment.
                    val errorCodeAsInt = errorCode.toIntOrNull()
                    // Ignored codes return before any event is built, so neither D nor the fatal
                    // call runs.
                    val ignoreCode = adapter.plugin?.options?.errorsToIgnore?.any {
                        if (errorCodeAsInt != null) errorCode == it else errorCode.contains(it)
                    } ?: false
                    if (ignoreCode) {
                        YouboraLog.reportLogMessage(
                            YouboraLog.Level.SILENT,
                            "[BaseAdapter:${adapter.version}] fireFatalError code: $errorCode toIgnore: true"
                        )
                        return@run
                    }

                    val newEvt = YouboraUtil.buildErrorParams(
                            errorCode,
                            rawMessage,
                            rawException,
                            null
                    )

                    // Non-fatal codes are still sent through D; only the fatal call below is
                    // skipped.
                    adapter.fireError(newEvt)

                    // Numeric "404" matches only the entry "404", while a code like "DRM_FAIL_7"
                    // matches any entry it contains, such as "DRM".
                    val nonFatalCode = adapter.plugin?.options?.nonFatalErrors?.any {
                        if (errorCodeAsInt != null) errorCode == it else errorCode.contains(it)
                    } ?: false
                    if (nonFatalCode) {
                        YouboraLog.reportLogMessage(
                            YouboraLog.Level.SILENT,
                            "[BaseAdapter:${adapter.version}] fireFatalError code: $errorCode nonFatal: true"
                        )
                        return@run
                    }

                    adapter.fireStop()
                }
            } else {
                // Without an adapter the error goes to the plugin's q0 instead.
                logError(
                    errorCode,
                    rawMessage,
                    rawException
                )
            }
            // Runs on every path, including ignored and non-fatal codes, because return@run only
            // leaves the run block.
            fireStop()
        }
    }

    private fun logError(errorCode: String, rawMessage: String, rawException: String?) {
        val newEvt = YouboraUtil.buildErrorParams(
                errorCode,
                rawMessage,
                rawException,
                ""
        )
        eventHandler?.fireError(newEvt)
    }

    /**
     * Replaces the media source and prepares it; with shouldSeek the current position is kept.
     */
    fun prepareMediaSource(source: MediaSource, shouldSeek: Boolean) {
        setMediaSource(source, !shouldSeek)
        prepare()
    }

    /**
     * Removes every media item from the playlist.
     */
    fun clearAll() {
        clearMediaItems()
    }

    /**
     * Ends the scrubbing started by a restart and plays: the start after the autoplay delay
     * (PlayerReleaseAction) and a restart at a position both end here.
     */
    fun reset() {
        isScrubbing = false
        play()
    }

    /**
     * Restart asks for the view model's video again (its play request, then a new load); other
     * commands go to onScrubEvent.
     */
    fun sendCommand(command: PlayerCommand) {
        if (command is PlayerCommand.Restart) {
            playbackVM?.let { vm -> vm.videoIdData.value?.let(vm::setVideoId) }
        } else {
            onScrubEvent(command)
        }
    }

    /**
     * Ends both trackers' sessions, which sends their Final events.
     */
    fun stopAll() {
        seekProcessor.disposables.clear()
        scrubProcessor.disposables.clear()
    }

    /**
     * Function to apply the given resolution to the player's track selection parameters.
     * @param resolution [Resolution], instance.
     * */
    fun setResolution(resolution: Resolution) {
        self.setTrackSelectionParameters(
            self.getTrackSelectionParameters().buildUpon().setMaxVideoSize(
                resolution.width,
                resolution.height
            ).build()
        )
    }
}

package app.player4

import analytics.AnalyticsPlugin
import android.content.Context
import app.browse.model.PlaybackState
import app.drm.DrmTokenManager
import app.player.playback.PlayerEventTracker
import app.player.playback.PlaybackTracker
import au.com.velsarex.player.common.playback.viewmodel.PlaybackVM
import audio.AudioTrack
import controls.PlayerCommand
import controls.PlayerViewHelper
import bundle.paging.v_2
import m4.v0_2
import p4.f0_2
import app.text.TextTrack
import app.ui3.l_2
import app.ui3.m_2
import tp.Observable
import tp.Scheduler
import tracks.toVideoTrack
import up.AndroidSchedulers
import video.Resolution
import video.VideoTrack
import vp.CompositeDisposable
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
) : m_2 by playerFactory.createPlayer(context), PlayerComponents by playerFactory {
    val scheduler: Scheduler = AndroidSchedulers.mainThread()

    val self: PlayerFacade = this

    var mediaSource: v_2? = null
    val disposables: CompositeDisposable = CompositeDisposable()
    /**
     * Polls every 5000 ms until IsInactivePredicate reports the player inactive, emitting
     * IsNearEndPredicate's result for each tick.
     */
    val tickObservable: Observable<Boolean> = Observable.interval(
        5000,
        TimeUnit.MILLISECONDS
    ).takeUntil(IsInactivePredicate(this)).map(IsNearEndPredicate(this))
    var eventHandler: AnalyticsPlugin? = null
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
    val isTablet = PlayerViewHelper.isTablet(context)

    enum class StreamType { HLS, DASH, SS, OTHER }

    init {
        self.mediaSourceFactory.c(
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
        return self.T().a.filter { audioTrack ->
            audioTrack.b.c == 1 && audioTrack.b()
        }.firstOrNull()?.let { selectedTrack ->
            val format = selectedTrack.b.d[0]
            // Missing language or code become empty strings, never null.
            AudioTrack(
                language = format.l ?: "",
                code = format.c ?: ""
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
            self.T().a.filter { audioTrack ->
                audioTrack.b.c == 1 && audioTrack.c()
            }.mapNotNull {
                val format = it.b.d[0]
                AudioTrack(
                    language = format.l ?: "",
                    code = format.c ?: ""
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
        for (textTrack in self.T().a.filter { textTrack ->
            textTrack.b.c == 3 && textTrack.c()
        }) {
            val format = textTrack.b.d[0]

            TextTrack(
                title = format.b,
                code = format.c
            ).also { textTracks.add(it) }
        }
        return textTracks
    }

    fun getVideoTracks(): List<VideoTrack> {
        val videoTracks = mutableListOf<VideoTrack>()

        // Track type 2 is video.
        for (videoTrack in self.T().a.filter {
            it.b.c == 2
        }) {
            // Lists every format in a video group; index i also selects the matching e entry and
            // d(i) value.
            for (i in 0 until videoTrack.b.a) {
                val format = videoTrack.b.d[i]
                videoTracks.add(format.toVideoTrack(
                    videoTrack.e[i],
                    videoTrack.d(i)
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

    fun isNearLiveEdge(): Boolean {
        if (d0()) {
            val position = M()
            val dvrWindowSize = f0().n(
                Y(),
                v0_2.c_2()
            ).m

            // True only above the converted window end minus 5000; an end of 60000 gives true for
            // positions above 55000.
            return position > f0_2.c0(dvrWindowSize) - 5000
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
        exception: l_2
    ) {
        // With no eventHandler the error is not reported at all.
        eventHandler?.apply {
            val rawMessage = "Fatal: ${exception.message}"
            val rawException = exception.stackTraceToString()
            val adapter = k
            if (adapter != null) {
                run {
                    // Numeric codes must match exactly, other codes match by containment.
                    val errorCodeAsInt = errorCode.toIntOrNull()
                    // Ignored codes return before any event is built, so neither D nor the fatal
                    // call runs.
                    val ignoreCode = adapter.d?.j?.V0?.any {
                        if (errorCodeAsInt != null) errorCode == it else errorCode.contains(it)
                    } ?: false
                    if (ignoreCode) {
                        ro.e_2.a_2.d(
                            ro.e_2.b_2.SILENT,
                            "[BaseAdapter:${adapter.g}] fireFatalError code: $errorCode toIgnore: true"
                        )
                        return@run
                    }

                    val newEvt = ro.f_2.f_3.a(
                            errorCode,
                            rawMessage,
                            rawException,
                            null
                    )

                    // Non-fatal codes are still sent through D; only the fatal call below is
                    // skipped.
                    adapter.D(newEvt)

                    // Numeric "404" matches only the entry "404", while a code like "DRM_FAIL_7"
                    // matches any entry it contains, such as "DRM".
                    val nonFatalCode = adapter.d?.j?.X0?.any {
                        if (errorCodeAsInt != null) errorCode == it else errorCode.contains(it)
                    } ?: false
                    if (nonFatalCode) {
                        ro.e_2.a_2.d(
                            ro.e_2.b_2.SILENT,
                            "[BaseAdapter:${adapter.g}] fireFatalError code: $errorCode nonFatal: true"
                        )
                        return@run
                    }

                    so.b_2.T(adapter)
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
            b()
        }
    }

    private fun logError(errorCode: String, rawMessage: String, rawException: String?) {
        val newEvt = ro.f_2.f_3.a(
                errorCode,
                rawMessage,
                rawException,
                ""
        )
        eventHandler?.q0(newEvt)
    }

    /**
     * Function to apply the given resolution to the player's track selection parameters.
     * @param resolution [Resolution], instance.
     * */
    fun setResolution(resolution: Resolution) {
        self.a0(
            self.i0().b().f(
                resolution.width(),
                resolution.height()
            ).a()
        )
    }
}

package app.metrics

import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import app.logging.PlaybackSnapshot
import app.player.events.EventDispatcher
import app.player4.PlayerFacade
import com.npaw.youbora.lib6.YouboraUtil
import com.npaw.youbora.lib6.adapter.PlayerAdapter as YouboraAdapter

/**
 * The Youbora adapter of the app's player: it listens to the player and reports its view to the
 * plug-in: start (the first load), join (the first frame playing), pause, resume and stop (the end,
 * or the player stopped). app.player.adapter.PlayerAdapter adds the seeks and warnings.
 */
open class BasePlayerAdapter(player: PlayerFacade) : YouboraAdapter(), Player.Listener {
    private val facade = player

    class Flags {
        var isJoined = false
        var isSeeking = false
        var isBuffering = false
        var isPaused = false
    }

    class StateHolder {
        var snapshot = PlaybackSnapshot()
        val lastSnapshot = PlaybackSnapshot()
    }

    /** The ad state the seek reports read; this app's player plays no ad breaks, so it stays null. */
    class Ads(val config: Config, val isAdActive: Boolean) {
        class Config(val skipSeekEvents: Boolean)
        fun isStarted() = isAdActive
    }

    /** The view's progress reports; stopped while the playhead jumps. */
    class ProgressTimer {
        var running = false
        fun stop() {
            running = false
        }
    }

    val flags = Flags()
    val stateHolder = StateHolder()
    val ads: Ads? = null
    val playbackParams = mutableMapOf<String, String>()
    val pendingParams = mutableMapOf<String, String>()
    val eventListeners = mutableListOf<Any>()
    val progressTimer: ProgressTimer? = ProgressTimer()
    var isSessionActive = false
    var lastDuration = 0.0
    private var lastPlayhead = 0.0

    val adapterId: String get() = version
    val currentPlayhead: Double get() = facade.currentPosition / 1000.0
    val duration: Double? get() = facade.duration.takeIf { it > 0 }?.let { it / 1000.0 }

    init {
        facade.addListener(this)
    }

    /** The last playhead reported; the current one becomes the next call's. */
    fun getLastPlayhead(): Double = lastPlayhead.also { lastPlayhead = currentPlayhead }

    fun sendEvent(params: Map<String, String>) {
        playbackParams.putAll(params)
    }

    /** Called when the view's first frame plays, before the join is reported. */
    open fun onPlaybackStart() {
    }

    open fun onPositionDiscontinuity(reason: Int, oldPosition: Player.PositionInfo, newPosition: Player.PositionInfo) {
    }

    fun handleSeekEnd() {
        flags.isSeeking = false
    }

    fun reportError(code: String?, message: String?, stack: String?, error: Throwable?) {
        fireError(YouboraUtil.buildErrorParams(code, message, stack, null))
    }

    override fun onPositionDiscontinuity(oldPosition: Player.PositionInfo, newPosition: Player.PositionInfo, reason: Int) =
        onPositionDiscontinuity(reason, oldPosition, newPosition)

    override fun onPlaybackStateChanged(playbackState: Int) {
        when (playbackState) {
            Player.STATE_BUFFERING, Player.STATE_READY -> {
                if (!isSessionActive) EventDispatcher.dispatchStart(this)
                flags.isBuffering = playbackState == Player.STATE_BUFFERING
                if (playbackState == Player.STATE_READY) handleSeekEnd()
            }
            else -> if (isSessionActive) stop()
        }
    }

    override fun onIsPlayingChanged(isPlaying: Boolean) {
        when {
            isPlaying && !flags.isJoined -> {
                flags.isJoined = true
                onPlaybackStart()
                fireJoin()
            }
            isPlaying && flags.isPaused -> {
                flags.isPaused = false
                fireResume()
            }
            !isPlaying && flags.isJoined && !facade.playWhenReady && facade.playbackState == Player.STATE_READY -> {
                flags.isPaused = true
                firePause()
            }
        }
    }

    override fun onPlayerError(error: PlaybackException) {
    }

    /** The plug-in drops this adapter: it stops listening to the player, and an open view stops. */
    override fun dispose() {
        facade.removeListener(this)
        if (isSessionActive) stop()
    }

    private fun stop() {
        isSessionActive = false
        flags.isJoined = false
        flags.isPaused = false
        fireStop()
    }
}

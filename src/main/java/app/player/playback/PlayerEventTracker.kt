/*
 * Watches a weakly held player and reports its playback as numbered PlaybackState snapshots during
 * a session begun by startTracking. Listener callbacks push events into eventSubject, which is
 * merged with ticks filtered by IsPlayingPredicate. Each item is then snapshotted by
 * ControlHolderSnapshotMapper and delivered by PlaybackEventInvoker. When the session is disposed,
 * ControlHolderFinalEventTask sends a Final event built from currentEvent.
 */
package app.player.playback

import app.browse.model.PlaybackModel
import app.browse.model.PlaybackState
import androidx.media3.common.Player
import app.player4.PlayerFacade
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import androidx.media3.common.PlaybackException
import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

class PlayerEventTracker(val playerRef: WeakReference<PlayerFacade>) {
    /**
     * Number of the next snapshot; 0 means the session has produced no snapshot yet.
     */
    @JvmField
    val counter = AtomicInteger(0)

    @JvmField
    val timeUnit: TimeUnit = TimeUnit.MILLISECONDS

    @JvmField
    val eventSubject: PublishSubject<PlaybackState.PlaybackEvent> =
        PublishSubject.create<PlaybackState.PlaybackEvent>()

    @JvmField
    val disposables = CompositeDisposable()

    @JvmField
    var currentEvent: PlaybackState? = null

    @JvmField
    var completionPending = false

    init {
        val listener: Any = object : Player.Listener {
            override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
                if (playbackState == 3) {
                    // Ready state: Start is sent for the first ready state when play is requested,
                    // Progress once snapshots exist, and otherwise nothing.
                    if (0 == counter.get() && playWhenReady) {
                        eventSubject.onNext(PlaybackState.PlaybackEvent.PlaybackEventType.Start)
                        return
                    }
                    if (counter.get() > 0) {
                        eventSubject.onNext(PlaybackState.PlaybackEvent.PlaybackEventType.Progress)
                        return
                    }
                    return
                }
                if (playbackState != 4) {
                    return
                }
                val value = currentEvent
                // Ended: Progress becomes a COMPLETE snapshot, after which repeated ended
                // callbacks send nothing.
                if (value === null || value.state != PlaybackState.PlayState.COMPLETE) {
                    eventSubject.onNext(PlaybackState.PlaybackEvent.PlaybackEventType.Progress)
                }
            }

            override fun onPlayerError(error: PlaybackException) {
                // Error is pushed before clearing, so it is snapshotted, delivered and then copied
                // into the Final event.
                eventSubject.onNext(PlaybackState.PlaybackEvent.PlaybackEventType.Error)
                disposables.clear()
            }
        }

        // With no player at construction, no listener is attached.
        val playerValue = playerRef.get()
        if (playerValue !== null) {
            playerValue.addListener(listener as Player.Listener)
        }
    }

    /**
     * Starts a new tracking session for playbackModel: a snapshot for every event and a Progress
     * snapshot every progressInterval of the video, each passed to onPlayerEvent. The previous session is
     * disposed first, which sends its Final event.
     */
    fun startTracking(playbackModel: PlaybackModel, onPlayerEvent: (PlaybackState, PlaybackModel) -> Unit) {
        // Disposing the previous session also resets counter, so the new session numbers its
        // snapshots from 0 and can emit Start.
        disposables.clear()
        // Ticks fire on the main thread every progressInterval in milliseconds, e.g. 1000 for one
        // second, but pass only while repeatMode is 3.
        val ticks = Observable.interval(playbackModel.videoInfo.progressInterval.toMillis(), timeUnit, AndroidSchedulers.mainThread())
            .filter(IsPlayingPredicate(this))
            .map { IdleStateMapper(it) as PlaybackState.PlaybackEvent }
        disposables.add(
            Observable.merge(eventSubject, ticks)
                .map(ControlHolderSnapshotMapper(this))
                .doFinally(ControlHolderFinalEventTask(this, onPlayerEvent, playbackModel))
                .subscribe(PlaybackEventInvoker(playbackModel, onPlayerEvent))
        )
    }}

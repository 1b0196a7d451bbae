/*
 * Watches a weakly held player and reports its playback as numbered PlaybackState snapshots. A
 * listener registered at construction pushes event types into eventSubject, and startTracking
 * merges these with unfiltered Progress ticks, maps each through TrackerSnapshotMapper and
 * delivers it with TrackerEventInvoker. Disposing the session, by a new startTracking call or a
 * player error, runs TrackerFinalEventTask, which sends a Final event. The counter, currentEvent
 * and completionPending fields are shared by the listener, mapper and final task.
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

class PlaybackTracker(val playerRef: WeakReference<PlayerFacade>) {
    /**
     * Number of the next snapshot. The mapper takes and increments it, the final task resets it to
     * 0, and the listener reads 0 as no snapshot yet this session.
     */
    @JvmField
    val counter = AtomicInteger(0)

    @JvmField
    val timeUnit: TimeUnit = TimeUnit.MILLISECONDS

    @JvmField
    val eventSubject: PublishSubject<PlaybackState.PlaybackEvent.PlaybackEventType> =
        PublishSubject.create<PlaybackState.PlaybackEvent.PlaybackEventType>()

    @JvmField
    val disposables = CompositeDisposable()

    @JvmField
    var currentEvent: PlaybackState? = null

    @JvmField
    var completionPending = false

    init {
        val listener: Any = object : Player.Listener {
            override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
                // Ready (3): when repeatMode is 3, the current position is saved as lastPosition,
                // the value this tracker reports as currentTime.
                if (playbackState == 3) {
                    val localPlayer = playerRef.get()
                    if (localPlayer != null && (localPlayer.repeatMode == 3)) {
                        localPlayer.lastPosition = localPlayer.currentPosition
                    }
                    // Start goes out only for the first ready state of a session that will play.
                    // Later ready states send Progress, and a paused ready state before any
                    // snapshot sends nothing.
                    if ((0 == counter.get()) && playWhenReady) {
                        eventSubject.onNext(PlaybackState.PlaybackEvent.PlaybackEventType.Start)
                    } else if (counter.get() > 0) {
                        eventSubject.onNext(PlaybackState.PlaybackEvent.PlaybackEventType.Progress)
                    }
                    return
                }
                // Ended (4) sends one Progress, which the mapper turns into COMPLETE; further
                // ended callbacks are skipped once currentEvent says COMPLETE.
                if (playbackState == 4) {
                    val value = currentEvent
                    if (value === null || value.state != PlaybackState.PlayState.COMPLETE) {
                        eventSubject.onNext(PlaybackState.PlaybackEvent.PlaybackEventType.Progress)
                    }
                }
            }

            override fun onPlayerError(error: PlaybackException) {
                // An error only disposes the session, which triggers the Final event.
                disposables.clear()
            }
        }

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
        // Clearing runs the old session's final task, which resets counter, so the new session
        // numbers its snapshots from 0.
        disposables.clear()
        // Ticks run on the main thread, e.g. every 5000 ms for a 5 s progressInterval. They are
        // not filtered, so they also arrive while playback is paused.
        val ticks = Observable.interval(playbackModel.videoInfo.progressInterval.toMillis(), timeUnit, AndroidSchedulers.mainThread())
            .map { IdleStateMapperAlt(it) as PlaybackState.PlaybackEvent.PlaybackEventType }
        disposables.add(
            Observable.merge(eventSubject, ticks)
                .map(TrackerSnapshotMapper(this))
                .doFinally(TrackerFinalEventTask(this, onPlayerEvent, playbackModel))
                .subscribe(TrackerEventInvoker(playbackModel, onPlayerEvent))
        )
    }}

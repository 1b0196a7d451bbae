/*
 * Defines the shared streams and abstract media steps for a cast session. Subclasses supply button
 * building, media formatting, video loading and media preparation. Callers observe state through
 * the subjects.
 */
package app.rx

import app.browse.model.Language
import app.browse.model.VideoId
import app.playback3.FlashVideoId
import io.reactivex.Single
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

abstract class CastSessionController {
    /**
     * A PublishSubject gives a subscriber only the events emitted after it subscribes.
     */
    val sessionStates: PublishSubject<CastSessionState> = PublishSubject.create()
    /**
     * BehaviorSubject replays the latest player state to each new subscriber, and so does
     * connectionSubject below.
     */
    val playerStateSubject = BehaviorSubject.create<PlayerState>()
    val connectionSubject = BehaviorSubject.create<CastConnectionState>()
    val itemSubject = PublishSubject.create<Language>()
    val queueSubject = PublishSubject.create<List<Language>>()
    /**
     * Starts as Idle; the shown code does not tie it to what sessionStates emits.
     */
    var currentState: CastSessionState = CastSessionState.Idle

    abstract fun buildActionButton(buttonModel: CastActionButtonModel): Single<String>

    abstract fun buildCustomActions(source: String): CastCustomActionsModel

    abstract fun formatMediaInfo(mediaInfo: MediaInfo2?): String

    abstract fun loadVideo(videoId: VideoId): Single<MediaInfo2>

    abstract fun prepareMedia(mediaInfo: MediaInfo2): FlashVideoId
}

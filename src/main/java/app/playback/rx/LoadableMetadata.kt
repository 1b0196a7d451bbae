/*
 * Wraps a still-watching model as a one-item Observable of StillWatchingStatus, with null texts
 * becoming empty strings and the last flag false; PlayerStateHolder uses it when the prompt is
 * off.
 */
package app.playback.rx

import app.browse.model.StillWatchingModel
import app.player.playback2.StillWatchingStatus
import io.reactivex.Observable

class LoadableMetadata(
    private val stillWatching: StillWatchingModel
) : () -> Observable<StillWatchingStatus> {

    override fun invoke(): Observable<StillWatchingStatus> =
        Observable.just(
            StillWatchingStatus(
                stillWatching.copy ?: "",
                stillWatching.buttonLabel ?: "",
                stillWatching.iconUrl ?: "",
                false
            )
        )
}

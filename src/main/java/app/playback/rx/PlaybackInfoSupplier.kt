/*
 * Supplies a one-item Observable describing the still-watching prompt, built from a
 * StillWatchingModel.
 */
package app.playback.rx

import app.browse.model.StillWatchingModel
import app.player.playback2.StillWatchingStatus
import io.reactivex.Observable

class PlaybackInfoSupplier(
    private val enabled: Boolean,
    private val isLive: Boolean,
    private val info: StillWatchingModel
) : () -> Observable<StillWatchingStatus> {

    override fun invoke(): Observable<StillWatchingStatus> {
        // True only when both flags are true; for example, enabled but not live gives false.
        val isEnabled = enabled && isLive
        // Null text fields in the model become empty strings.
        return Observable.just(
            StillWatchingStatus(
                info.copy ?: "",
                info.buttonLabel ?: "",
                info.iconUrl ?: "",
                isEnabled
            )
        )
    }
}

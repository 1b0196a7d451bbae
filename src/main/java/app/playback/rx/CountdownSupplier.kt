package app.playback.rx

import app.player.playback2.UpNextStatus
import kotlin.jvm.internal.Ref
import io.reactivex.Observable
import java.util.concurrent.TimeUnit

class CountdownSupplier(
    private val isEnabled: Boolean,
    private val model: PlayerStateHolder,
    private val remaining: Ref.LongRef
) : () -> Observable<UpNextStatus> {

    override fun invoke(): Observable<UpNextStatus> {
        return if (isEnabled && model.isFeatureEnabled()) {
            // Ticks at once, then every second, until an inactive status at zero has been emitted.
            // Ticks while paused do not use up the countdown.
            Observable.interval(0, 1, TimeUnit.SECONDS, model.schedulers.computation())
                .subscribeOn(model.schedulers.io())
                .observeOn(model.schedulers.ui())
                // Counts down once per tick while the feature is active and no ad is playing.
                .map {
                    if (model.adPlaying || !model.isFeatureEnabled()) {
                        UpNextStatus(remaining.element, false)
                    } else if (remaining.element <= 0) {
                        UpNextStatus(0, false)
                    } else {
                        // Emits the current value, then decrements the shared counter so its
                        // holder sees the time left.
                        val value = remaining.element--
                        UpNextStatus(value, true)
                    }
                }
                // Ends at zero, or once up next is dismissed or taken: adPlaying stays set until the
                // next video, so a stopped countdown cannot start again over it.
                .takeUntil { it == UpNextStatus(0, false) || model.adPlaying }
                .distinctUntilChanged()
        } else {
            // When disabled, emits a single inactive status with the remaining time unchanged.
            Observable.just(UpNextStatus(remaining.element, false))
        }
    }
}

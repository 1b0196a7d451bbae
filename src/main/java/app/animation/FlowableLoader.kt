package app.animation

import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Observable

/**
 * Function that converts an Observable to Flowable with a specific backpressure strategy.
 */
class FlowableLoader(
    val loadFunction: () -> Observable<Any>,
    val backPressure: BackpressureStrategy
) : () -> Flowable<Any> {

    override fun invoke(): Flowable<Any> {
        // Each call builds a new Observable. backPressure decides what happens to items downstream
        // cannot yet take.
        return loadFunction.invoke().toFlowable(backPressure)
    }
}

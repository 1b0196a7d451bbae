package app.animation

import app.playback.rx.VideoDetailsLoader
import io.reactivex.Observable
import io.reactivex.Single as t_2

/**
 * Function that converts the loader's result to an Observable.
 */
class ObservableLoader(
    loader: VideoDetailsLoader
) : () -> Observable<Any> {

    /**
     * The cast fails at construction if loader is not a no-argument function. A wrong result type
     * fails only when invoked.
     */
    @Suppress("UNCHECKED_CAST")
    val loadFunction: () -> t_2<Any> = loader as () -> t_2<Any>

    override fun invoke(): Observable<Any> {
        return loadFunction.invoke().toObservable()
    }
}

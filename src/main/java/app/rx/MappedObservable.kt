package app.rx

import io.reactivex.Single
import io.reactivex.SingleObserver

/**
 * The source's value, once given, mapped through mapper. The mapper must take what the source
 * gives; a mismatch throws ClassCastException when the value arrives.
 */
class MappedObservable<T : Any>(
    private val source: Single<*>,
    private val mapper: Function1<Nothing, T>
) : Single<T>() {

    @Suppress("UNCHECKED_CAST")
    override fun subscribeActual(observer: SingleObserver<in T>) {
        source.map { (mapper as (Any) -> T)(it) }.subscribe(observer)
    }
}

/*
 * Adapts a Kotlin lambda to RxJava's Function; apply passes each value to callback.
 */
package app.metadata2

import io.reactivex.functions.Function

class CallbackFunction<T : Any, R : Any>(private val callback: ((T) -> R)) : Function<T, R> {
    override fun apply(t: T): R {
        return callback(t)
    }
}

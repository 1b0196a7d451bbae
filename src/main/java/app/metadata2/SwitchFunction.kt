/*
 * Adapts a Kotlin lambda to RxJava's Function; whatever kind holds, apply returns callback's
 * result unchanged.
 */
package app.metadata2

import io.reactivex.functions.Function

class SwitchFunction<T : Any, R : Any>(private val kind: Int, private val callback: ((T) -> R)) : Function<T, R> {
    override fun apply(t: T): R {
        return when (kind) {
            0 -> callback(t)
            else -> callback(t)
        }
    }
}

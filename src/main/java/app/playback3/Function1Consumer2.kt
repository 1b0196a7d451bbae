package app.playback3

import kotlin.jvm.internal.Lambda
import tp.d_2
import xp.f_2
import xp.n_2

// Exposes a Kotlin one-argument function as both an Rx mapping function and an Rx consumer.
class Function1Consumer2(lambda: Lambda<*>) : n_2<Any, d_2>, f_2<Any?> {
    /**
     * The cast fails at construction unless the lambda takes one argument.
     */
    @JvmField
    val function: (Any?) -> Any? = lambda as (Any?) -> Any?

    override fun accept(o: Any?) {
        // The result is discarded.
        function.invoke(o)
    }

    override fun apply(o: Any): d_2 {
        // The result must be a d_2, otherwise the cast throws.
        return function.invoke(o) as d_2
    }
}

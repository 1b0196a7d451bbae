package app.playback3

import kotlin.jvm.internal.Lambda
import io.reactivex.CompletableSource as d_2
import io.reactivex.functions.Consumer as f_2
import io.reactivex.functions.Function as n_2

// Exposes a Kotlin one-argument function as both an Rx mapping function and an Rx consumer.
class Function1Consumer2(lambda: (Nothing) -> Any?) : n_2<Any, d_2>, f_2<Any?> {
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

package app.playback3

import kotlin.jvm.internal.Lambda
import io.reactivex.functions.Consumer as f_2
import io.reactivex.functions.Function as n_2

// Exposes a Kotlin one-argument function as both an Rx mapping function to String and an Rx consumer.
class Function1StringAdapter(lambda: (Any?) -> Any?) : n_2<Any, String>, f_2<Any?> {
    @JvmField
    val function: (Any?) -> Any? = lambda as (Any?) -> Any?

    override fun accept(o: Any?) {
        // The result is ignored here.
        function.invoke(o)
    }

    override fun apply(o: Any): String {
        // A null or non-String result throws here.
        return function.invoke(o) as String
    }
}

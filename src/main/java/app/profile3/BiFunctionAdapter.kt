/*
 * Wraps a two-argument Kotlin lambda as an RxJava BiFunction returning its Pair unchanged.
 */
package app.profile3

import io.reactivex.functions.BiFunction

class BiFunctionAdapter(private val function: ((Any, Any) -> Pair<*, *>)) : BiFunction<Any, Any, Pair<*, *>> {
    override fun apply(t1: Any, t2: Any): Pair<*, *> {
        return function(t1, t2)
    }
}

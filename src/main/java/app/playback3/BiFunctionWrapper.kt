package app.playback3

import xp.c_2

// Exposes a two-argument Kotlin function as an Rx bi-function producing a pair.
class BiFunctionWrapper(function: AuthAdsPairMapper) : c_2<Any, Any, Pair<*, *>> {
    /**
     * The cast fails at construction unless function takes two arguments.
     */
    @JvmField
    val function: (Any, Any) -> Any? = function as (Any, Any) -> Any?

    override fun apply(s1: Any, s2: Any): Pair<*, *> {
        // A non-Pair result, including null, throws here.
        return function.invoke(s1, s2) as Pair<*, *>
    }
}

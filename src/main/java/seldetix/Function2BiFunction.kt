/*
 * Wraps a two-argument Kotlin function as an implementation of the apply(t1, t2) interface,
 * returning whatever triple the function builds.
 */
package seldetix

import kotlin.Triple
import s4.g_2

class Function2BiFunction<VALUE : Any, VALUE2 : Any>(
    private val function: (VALUE, VALUE2) -> Triple<VALUE?, VALUE2?, VALUE?>
) : g_2.a_2,
    xp.c_2<
            VALUE, VALUE2,
            Triple<VALUE?, VALUE2?, VALUE?>
            > {
    override fun apply(
        t1: VALUE,
        t2: VALUE2
    ): Triple<VALUE?, VALUE2?, VALUE?> {
        return function.invoke(t1, t2)
    }
}

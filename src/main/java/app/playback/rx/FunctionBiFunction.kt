/*
 * Adapts a Kotlin two-argument lambda to BiFunction, with apply delegating to it.
 */
package app.playback.rx

import xp.BiFunction

class FunctionBiFunction<T : Any, U : Any, R : Any>(
    private val function: (T, U) -> R
) : BiFunction<T, U, R> {

    override fun apply(t: T, u: U) = function.invoke(t, u)
}

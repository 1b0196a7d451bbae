/*
 * Combines a retry error with its attempt number, keeping only the number.
 */
package app.content3

import io.reactivex.functions.BiFunction

internal class RetryCountSelector : BiFunction<Throwable, Int, Int> {
    override fun apply(e: Throwable, i: Int): Int = i
}

/*
 * Adapts a Kotlin function to an RxJava Consumer; both kind branches pass each item straight to
 * the function.
 */
package app.playback5

import io.reactivex.functions.Consumer as f_2

internal class SwitchingConsumer<T>(private val kind: Int, private val function: (arg: T) -> Unit) : f_2<T> {
    override fun accept(t: T) {
        when (kind) {
            0 -> function.invoke(t)
            else -> function.invoke(t)
        }
    }
}

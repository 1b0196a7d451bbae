/*
 * Wraps a Kotlin function as an RxJava Consumer that calls it with each item.
 */
package app.playback5

import io.reactivex.functions.Consumer as f_2

internal class FunctionConsumer<T>(private val function: (T) -> Unit) : f_2<T> {
    override fun accept(t: T) {
        function.invoke(t)
    }
}

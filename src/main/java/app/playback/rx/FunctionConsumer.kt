/*
 * Adapts a Kotlin one-argument lambda to an RxJava Consumer through delegation.
 */
package app.playback.rx

import io.reactivex.functions.Consumer

class FunctionConsumer<T : Any>(private val function: (T) -> Unit) : Consumer<T> {
    override fun accept(t: T) {
        function.invoke(t)
    }
}

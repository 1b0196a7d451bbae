/*
 * Hands each received value to the onEnded function, as an RxJava Consumer.
 */
package app.browse2

import io.reactivex.functions.Consumer

class TerminalConsumer<T>(
        private val onEnded: (T) -> Unit
) : Consumer<T> {
    override fun accept(t: T) {
        onEnded(t)
    }
}

/*
 * Wraps a Kotlin function as an RxJava Consumer and forwards each value to it.
 */
package app.browse2

import io.reactivex.functions.Consumer

class CallbackConsumer<T>(
        private val action: (T) -> Unit
) : Consumer<T> {
    override fun accept(t: T) {
        action(t)
    }
}

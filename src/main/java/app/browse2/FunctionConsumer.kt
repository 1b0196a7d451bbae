/*
 * Adapts a Kotlin lambda to the RxJava Consumer interface, calling it per value.
 */
package app.browse2

import io.reactivex.functions.Consumer

class FunctionConsumer<T>(
        private val action: (T) -> Unit
) : Consumer<T> {
    override fun accept(t: T) {
        action(t)
    }
}

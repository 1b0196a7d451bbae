/*
 * Adapts a Kotlin function to an RxJava Consumer by forwarding each item unchanged.
 */
package app.metadata2

import io.reactivex.functions.Consumer

class CallbackConsumer<T : Any>(private val callback: ((T) -> Unit)) : Consumer<T> {
    override fun accept(t: T) {
        callback(t)
    }
}

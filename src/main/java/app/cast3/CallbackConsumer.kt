package app.cast3

import io.reactivex.functions.Consumer

/**
 * Generic consumer that invokes a callback with the provided object.
 */
class CallbackConsumer(private val callback: (Any) -> Unit) : Consumer<Any> {
    /**
     * Every value is passed to the callback unchanged, with no filtering.
     */
    override fun accept(any: Any) {
        callback.invoke(any)
    }
}

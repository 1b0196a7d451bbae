package app.cast3

import io.reactivex.functions.Consumer

/**
 * Helper Consumer implementation for functional-style callbacks.
 */
class FunctionConsumer(private val callback: (Any?) -> Unit) : Consumer<Any?> {
    /**
     * Unlike CallbackConsumer, null values also reach the callback.
     */
    override fun accept(s: Any?) {
        callback(s)
    }
}

package app.cast3

/**
 * Helper Consumer implementation for functional-style callbacks.
 */
class FunctionConsumer(private val callback: (Any?) -> Unit) : xp.f_2<Any?> {
    /**
     * Unlike CallbackConsumer, null values also reach the callback.
     */
    override fun accept(s: Any?) {
        callback(s)
    }
}

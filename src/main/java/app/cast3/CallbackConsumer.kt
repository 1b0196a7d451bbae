package app.cast3

/**
 * Generic consumer that invokes a callback with the provided object.
 */
class CallbackConsumer(private val callback: (Any) -> Unit) : xp.f_2<Any> {
    /**
     * Every value is passed to the callback unchanged, with no filtering.
     */
    override fun accept(any: Any) {
        callback.invoke(any)
    }
}

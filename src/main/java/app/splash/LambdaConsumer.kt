package app.splash

class LambdaConsumer(
    @JvmField val processor: (Any?) -> Unit
) : xp.f_2<Any?> {
    /**
     * Every item, including null, goes to processor unchanged.
     */
    override fun accept(item: Any?) {
        processor(item)
    }
}

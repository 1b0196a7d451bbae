/*
 * Wraps a Kotlin function as an RxJava Consumer, forwarding each item, null included, unchanged.
 */
package app.splash

class LambdaConsumer(
    @JvmField val processor: (Any?) -> Unit
) : io.reactivex.functions.Consumer<Any?> {
    override fun accept(item: Any?) {
        processor(item)
    }
}

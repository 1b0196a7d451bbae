/*
 * Adapts a VersionsConsumer into an RxJava Consumer, forwarding each item unchanged.
 */
package app.splash

class CallbackConsumer(
    @JvmField val processor: ContainerLayout.VersionsConsumer
) : io.reactivex.functions.Consumer<Any?> {
    override fun accept(item: Any?) {
        processor(item)
    }
}

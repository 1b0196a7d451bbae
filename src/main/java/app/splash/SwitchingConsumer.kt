/*
 * RxJava Consumer that passes each item to its function, whatever the token value.
 */
package app.splash

class SwitchingConsumer(
    @JvmField val token: Int,
    @JvmField val processor: (Any?) -> Unit
) : io.reactivex.functions.Consumer<Any?> {
    override fun accept(item: Any?) {
        when (token) {
            0 -> processor(item)
            else -> processor(item)
        }
    }
}

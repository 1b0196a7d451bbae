/*
 * Adapts a Kotlin lambda to an RxJava Consumer, forwarding each item.
 */
package app.playback.ads

import io.reactivex.functions.Consumer

class ConsumerAdapter<T>(private val callback: (T?) -> Unit) : Consumer<T> {
    override fun accept(t: T?) {
        callback(t)
    }
}

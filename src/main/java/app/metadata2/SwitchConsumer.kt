/*
 * RxJava Consumer used by the remote source; it passes each item to the callback whatever kind
 * holds.
 */
package app.metadata2

import io.reactivex.functions.Consumer

class SwitchConsumer<T : Any>(private val kind: Int, private val callback: ((T) -> Unit)) : Consumer<T> {
    override fun accept(t: T) {
        when (kind) {
            0 -> callback(t)
            else -> callback(t)
        }
    }
}

/*
 * RxJava Consumer that forwards each item to the callback; every value of kind leads to the same
 * call.
 */
package app.metadata2

import io.reactivex.functions.Consumer

class ConsumerAdapter<T : Any>(private val kind: Int, private val callback: ((T) -> Unit)) : Consumer<T> {
    override fun accept(t: T) {
        when(kind) {
            0 -> callback(t)
            else -> callback(t)
        }
    }
}

/*
 * Adapts a Kotlin lambda to an RxJava Consumer of any item.
 */
package app.profile3

import io.reactivex.functions.Consumer

class ItemConsumer(val callback: (Any) -> Unit) : Consumer<Any> {
    override fun accept(t: Any) {
        callback(t)
    }
}

/*
 * An RxJava Consumer that casts each item to Serializable for its lambda. Non-serializable items
 * throw ClassCastException.
 */
package app.profile3

import io.reactivex.functions.Consumer
import java.io.Serializable

class SelectionConsumer(val callback: (Serializable) -> Unit) : Consumer<Any> {
    override fun accept(t: Any) {
        callback(t as Serializable)
    }
}

/*
 * Wraps a Kotlin lambda as an RxJava Consumer, forwarding each accepted value.
 */
package app.config2

import io.reactivex.functions.Consumer
class Function1Consumer<T>(val callback: (T) -> Unit) : Consumer<T> {
    override fun accept(t: T) = callback(t)
}

/*
 * Adapts a Kotlin one-argument function to an RxJava Consumer by calling it on each value.
 */
package app.profile3

import io.reactivex.functions.Consumer as f_2

class Function1Consumer<T : Any>(private val function: (T) -> Unit) : f_2<T> {
    override fun accept(value: T) = function(value)
}

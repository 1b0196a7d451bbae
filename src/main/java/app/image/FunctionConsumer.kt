/*
 * Adapts a lambda returning Unit to RxJava's Consumer and calls it once for each value.
 */
package app.image

import io.reactivex.functions.Consumer as f_2

internal class FunctionConsumer<T>(private val function: (T) -> Unit) : f_2<T> {
    override fun accept(t: T) {
        function(t)
    }
}

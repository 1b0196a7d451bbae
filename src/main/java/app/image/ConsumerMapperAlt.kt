/*
 * Works like ConsumerMapper: accept drops the lambda's result, and apply casts it to SingleSource,
 * throwing ClassCastException for any other value.
 */
package app.image

import io.reactivex.SingleSource as x_2
import io.reactivex.functions.Consumer as f_2
import io.reactivex.functions.Function as n_2

internal class ConsumerMapperAlt<T : Any>(private val function: (T) -> Any?) : f_2<T>, n_2<T, x_2<*>> {
    override fun accept(t: T) {
        function(t)
    }

    override fun apply(p0: T): x_2<*> = function(p0) as x_2<*>

}

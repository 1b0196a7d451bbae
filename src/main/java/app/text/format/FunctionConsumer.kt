/*
 * Adapts a Kotlin function to an RxJava Consumer by passing on each accepted value.
 */
package app.text.format

import io.reactivex.functions.Consumer as f_2

internal class FunctionConsumer(private val function: (Any?) -> Unit) : f_2<Any?> {
    override fun accept(t: Any?) = function(t)
}

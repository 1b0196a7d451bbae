/*
 * Adapts a Kotlin function into an RxJava Consumer that passes each value on unchanged.
 */
package app.result

import io.reactivex.functions.Consumer

class UnitConsumer(
    val function: (Any?) -> Unit
) : Consumer<Any?> {
    override fun accept(value: Any?) {
        function(value)
    }
}

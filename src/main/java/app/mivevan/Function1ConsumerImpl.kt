/*
 * Wraps a Kotlin function as a Consumer; accept calls it and drops the result.
 */
package app.mivevan

import functions.Consumer

class Function1ConsumerImpl(val function: ((Any?) -> Any?)) : Consumer<Any?> {
    override fun accept(value: Any?) {
        function.invoke(value)
    }
}

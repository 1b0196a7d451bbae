/*
 * Forwards each accepted value to the wrapped action, cast unchecked to a nullable List.
 */
package app.player.control2

import xp.f_2

class ErrorConsumerAdapter(private val function: MultiViewSelectionAction) : f_2<Any?> {
    override fun accept(t: Any?) {
        @Suppress("UNCHECKED_CAST")
        function.invoke(t as List<Nothing>?)
    }
}

/*
 * Wraps one function as an RxJava Consumer or Function; as a Function, type 0 expects a Unit
 * result and any other type a RelatedVideosUiModel, throwing ClassCastException otherwise.
 */
package app.result

import app.browse3.RelatedVideosUiModel
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function

class SwitchFunctionConsumer(
    val type: Int,
    val function: (Any?) -> Any?
) : Consumer<Any?>, Function<Any?, Any?> {
    override fun accept(value: Any?) {
        function(value)
    }

    override fun apply(value: Any): Any? {
        return when (type) {
            0 -> function(value) as Unit
            else -> function(value) as RelatedVideosUiModel
        }
    }
}

/*
 * Wraps one Kotlin function so it can serve as an RxJava Consumer or as a flatMap Function; as a
 * Function, a result that is not an ObservableSource throws ClassCastException.
 */
package app.result

import io.reactivex.ObservableSource
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function

class FunctionWrapper(
    val function: (Any?) -> Any?
) : Consumer<Any?>, Function<Any?, ObservableSource<*>> {
    override fun accept(value: Any?) {
        function(value)
    }

    override fun apply(value: Any): ObservableSource<*> {
        return function(value) as ObservableSource<*>
    }
}

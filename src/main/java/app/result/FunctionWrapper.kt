package app.result

import tp.ObservableSource
import xp.Consumer
import xp.Function

class FunctionWrapper(
    val function: (Any?) -> Any?
) : Consumer<Any?>, Function<Any?, ObservableSource<*>> {
    override fun accept(value: Any?) {
        function(value)
    }

    /**
     * The result is cast, so a function that returns anything but an ObservableSource throws
     * ClassCastException.
     */
    override fun apply(value: Any?): ObservableSource<*> {
        return function(value) as ObservableSource<*>
    }
}

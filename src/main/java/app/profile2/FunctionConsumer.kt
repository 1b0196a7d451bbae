package app.profile2

import io.reactivex.functions.Consumer
import io.reactivex.functions.Function

/**
 * Wraps a Kotlin function so it can be used as both an Rx [Consumer] and an Rx [Function]
 * returning a [Boolean].
 */
class FunctionConsumer<T : Any>(val function: (T) -> Any?) : Consumer<T>,
    Function<T, Boolean> {
    /**
     * The wrapped function's result is discarded, so any return type works when this is used as a
     * Consumer.
     */
    override fun accept(t: T) {
        function(t)
    }

    /**
     * The function must return a non-null Boolean here; any other result throws
     * ClassCastException.
     */
    override fun apply(t: T): Boolean = function(t) as Boolean
}

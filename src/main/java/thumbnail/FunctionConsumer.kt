package thumbnail

import xp.f_2

/**
 * Wraps a function so it can be passed where a consumer is expected.
 */
class FunctionConsumer<T>(private val callback: (T) -> Unit) : f_2<T> {

    /**
     * Passes each value straight to the wrapped function, adding no filtering or error handling.
     */
    override fun accept(t: T) {
        callback.invoke(t)
    }
}

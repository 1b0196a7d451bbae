/*
 * Lets one Kotlin lambda serve as both an RxJava Consumer and Function.
 */
package app.profile3

import app.profile.ProfileRepositoryImpl

class CallbackAdapter(private val kind: Int, private val callback: ((Any) -> Any)) : io.reactivex.functions.Consumer<Any> , io.reactivex.functions.Function<Any, Any> {

    /**
     * Accept calls the callback and discards its result. Both branches do the same thing, so kind
     * has no effect here.
     */
    override fun accept(t: Any) {
        when (kind) {
            0 -> {
                callback(t)
            }
            else -> {
                callback(t)
            }
        }
    }

    /**
     * Apply returns the callback's result to the stream. Both branches pass t through unchanged.
     */
    override fun apply(t: Any): Any {
        when (kind) {
            0 -> {
                return callback(t)
            }
            else -> {
                val emptyProfile = ProfileRepositoryImpl.EMPTY_PROFILE
                return callback(t)
            }
        }
    }
}

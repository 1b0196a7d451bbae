package app.di

import io.reactivex.functions.Consumer as f_2
import io.reactivex.functions.Function as n_2
import timber.log.Timber

/**
 * Logs a token failure and forwards it to the callback when used as a consumer;
 * applies the callback and returns its result as a string when used as a mapper.
 */
class LoginFailureHandler(
    private val loginFailureCallback: (Any?) -> Any?
) : n_2<Any?, String?>,
    f_2<Any?> {
    override fun apply(p0: Any): String? {
        // A callback result that is not a String makes this cast throw, while null passes through.
        return loginFailureCallback(p0) as String?
    }

    override fun accept(e: Any?) {
        // Null or any non-Throwable input throws here, before anything is logged.
        val error: Throwable = e as Throwable

        Timber.e(error, "Error getting token-service token while trying to log in ")
        // The error is logged first, so it is recorded even if the callback throws.
        loginFailureCallback(error)
    }
}

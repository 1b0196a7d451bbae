/*
 * RxJava Function whose behaviour is chosen by kind. One branch runs the stored Kotlin function;
 * the other turns Auth0 Credentials into a deferred token-service request through the stored
 * AuthSessionManager. The function field is cast separately in each branch, so it must match kind
 * or apply throws ClassCastException.
 */
package app.di

import app.auth.fetchCredentials
import com.auth0.android.result.Credentials as Auth0Credentials
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Function
import io.reactivex.internal.operators.single.SingleDoOnSuccess
import io.reactivex.schedulers.Schedulers
import app.auth2.AuthSessionManager
import app.profile3.ConsumerAdapter

class CredentialsMapper(
    @JvmField val function: Any,
    @JvmField val kind: Int,
) : Function<Any, Any> {
    // kind 0 applies the wrapped function, any other kind exchanges the credentials
    override fun apply(p0: Any): Any =
        when (kind) {
            // The result is cast to String, so a null or non-String result throws instead of
            // passing through.
            0 -> (function as Function1<Any, Any?>).invoke(p0) as String
            else -> {
                val manager = function as AuthSessionManager
                val credentials = p0 as Auth0Credentials
                // A null scope is sent as an empty string; the request subscribes on the io
                // scheduler and delivers on the Android main thread.
                val request = manager.tokenServiceCredentialsManager.fetchCredentials(
                    credentials.accessToken,
                    credentials.scope ?: "",
                )
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                // Nothing subscribes here: the caller gets a Single that does no work until
                // subscribed, after which ConsumerAdapter(manager, 1) sees each successful result.
                SingleDoOnSuccess(request, ConsumerAdapter(manager, 1))
            }
        }
}

/*
 * A single RxJava Function whose kind selects what value is and what apply returns. Kinds 0 and 1
 * treat value as a one-argument lambda and cast its result to Serializable or String. Any other
 * kind treats value as an AuthSessionManager and t as a refresh token String.
 */
package app.profile3

import app.auth2.AuthSessionManager
import app.di.CredentialsMapper as SwitchCallback
import calls.SwitchCallable
import io.reactivex.internal.operators.single.SingleCreate
import io.reactivex.internal.operators.single.SingleFlatMap
import io.reactivex.Single
import io.reactivex.functions.Function
import java.io.Serializable

class FunctionMapper(private val value: Any, private val kind: Int) : Function<Any, Any> {
    override fun apply(t: Any): Any {
        when(kind) {
            0 -> {
                // A failed cast throws ClassCastException, which RxJava routes to onError.
                return (value as ((Any) -> Any)).invoke(t) as Serializable
            }
            1 -> {
                val function = value as ((Any) -> Any)
                return function.invoke(t) as String
            }
        }
        val sessionManager = value as AuthSessionManager
        val refreshToken = t as String
        val emptyCredentials = AuthSessionManager.EMPTY_CREDENTIALS
        // Builds an unsubscribed Single from SwitchCallable, then flat-maps it through the aliased
        // CredentialsMapper. The result is a Single object, so the caller must subscribe or
        // flatten it.
        return SingleFlatMap(SingleCreate(SwitchCallable(2, sessionManager, refreshToken)), SwitchCallback(sessionManager, 1) as Function<Any, Single<Any>>)
    }

}

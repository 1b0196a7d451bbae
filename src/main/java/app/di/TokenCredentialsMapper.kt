/*
 * Maps RxJava values by id: 0 applies the function in target and requires a String result. Any
 * other id records TokenServiceCredentials on the AuthSessionManager in target.
 */
package app.di

import app.auth2.AuthSessionManager
import app.auth4.TokenServiceCredentials
import io.reactivex.Single
import io.reactivex.functions.Function

class TokenCredentialsMapper(@JvmField val target: Any, @JvmField val id: Int) : Function<Any?, Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun apply(p: Any): Any? = when (id) {
        0 -> (target as Function1<Any?, Any?>).invoke(p) as String
        else -> {
            val sessionManager = target as AuthSessionManager
            val credentials = p as TokenServiceCredentials
            // The token is cached before onNext, so a subscriber that reads cachedAccessToken
            // during the emission already sees it.
            sessionManager.cachedAccessToken = credentials.accessToken
            sessionManager.credentialsSubject.onNext(credentials)
            // Wrapping the credentials in a Single lets this branch serve as the SingleFlatMap
            // mapper in CredentialsMapper2.
            Single.just(credentials)
        }
    }
}

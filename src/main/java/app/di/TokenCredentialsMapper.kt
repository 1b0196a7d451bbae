package app.di

import app.auth2.AuthSessionManager
import app.auth4.TokenServiceCredentials

class TokenCredentialsMapper(@JvmField val target: Any, @JvmField val id: Int) : xp.n_2<Any?, Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun apply(p: Any?): Any? = when (id) {
        0 -> (target as Function1<Any?, Any?>).invoke(p) as String
        else -> {
            val sessionManager = target as AuthSessionManager
            val credentials = p as TokenServiceCredentials
            // The token is set before the credentials are emitted, so a subscriber reacting
            // synchronously reads the new token.
            sessionManager.accessToken = credentials.accessToken
            sessionManager.credentialsSubject.onNext(credentials)
            tp.t_2.c(credentials)
        }
    }
}

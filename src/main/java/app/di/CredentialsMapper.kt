package app.di

import app.auth.fetchCredentials
import app.auth0.Auth0Credentials
import app.auth2.AuthSessionManager
import app.profile3.ConsumerAdapter

class CredentialsMapper(
    @JvmField val function: Any,
    @JvmField val kind: Int,
) : xp.n_2<Any, Any> {
    // kind 0 applies the wrapped function, any other kind exchanges the credentials
    override fun apply(p0: Any): Any =
        when (kind) {
            // The cast to String throws if the wrapped function returns null or a non-string.
            0 -> (function as Function1<Any, Any?>).invoke(p0) as String
            else -> {
                val manager = function as AuthSessionManager
                val credentials = p0 as Auth0Credentials
                val request = fetchCredentials(
                    manager.tokenServiceCredentialsManager,
                    credentials.accessToken(),
                    credentials.refreshToken() ?: "",
                )
                    .f(rq.a_2.b)
                    .d(up.a_2.a())
                // The request is paired with ConsumerAdapter(manager, 1).
                hq.e_2(request, ConsumerAdapter(manager, 1))
            }
        }
}

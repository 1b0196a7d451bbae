/*
 * Auth0 callback that completes a SingleEmitter. Failures pass through as errors. On success, the
 * credentials are copied, using accountId as the refresh token when the returned one is null or
 * empty. The copy is saved to the credentials manager and only then emitted, so subscribers
 * receive credentials that are already stored.
 */
package app.auth2

import com.auth0.android.authentication.AuthenticationException
import com.auth0.android.callback.Callback
import com.auth0.android.result.Credentials
import io.reactivex.SingleEmitter

class CredentialsRefreshCallback(
    private val authManager: AuthSessionManager,
    private val observer: SingleEmitter<Credentials>,
    private val accountId: String
) : Callback<Credentials, AuthenticationException> {
    override fun onFailure(error: AuthenticationException) {
        observer.onError(error)
    }

    override fun onSuccess(credentials: Credentials) {
        val newCredentials = Credentials(
            credentials.idToken,
            credentials.accessToken,
            credentials.type,
            if (credentials.refreshToken.isNullOrEmpty()) accountId else credentials.refreshToken,
            credentials.expiresAt,
            credentials.scope
        )

        authManager.credentialsManager.saveCredentials(newCredentials)

        observer.onSuccess(newCredentials)
    }
}

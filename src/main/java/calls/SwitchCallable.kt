package calls

import app.auth2.AuthSessionManager
import app.auth2.CredentialsRefreshCallback
import com.auth0.android.result.Credentials
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe

/**
 * Kind 2 renews the Auth0 credentials of the session manager with the given refresh token; the
 * renewed credentials are stored and then emitted.
 */
class SwitchCallable(private val kind: Int, private val target: Any, private val value: Any) : SingleOnSubscribe<Credentials> {
    override fun subscribe(emitter: SingleEmitter<Credentials>) {
        val sessionManager = target as AuthSessionManager
        val refreshToken = value as String
        sessionManager.apiClient.renewAuth(refreshToken)
            .start(CredentialsRefreshCallback(sessionManager, emitter, refreshToken))
    }
}

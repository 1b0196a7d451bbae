package app.auth2

import android.text.TextUtils
import app.auth.tokenservice.TokenServiceCredentialsStore
import app.auth3.CredentialsSource
import app.auth4.Auth0Credentials
import app.auth4.TokenServiceCredentials
import app.di.CredentialsMapper2
import app.profile3.FunctionMapper
import app.mapping.TokenMapper
import java.time.Instant

class AuthSessionManager constructor(
    private val credentials: Auth0Credentials,
    internal val auth0: hg.a_2,
    internal val credentialsManager: jg.d_2,
    internal val apiClient: ig.b_2,
    internal val tokenServiceCredentialsManager: TokenServiceCredentialsStore
) {
    internal val credentialsSubject = sq.a_2<TokenServiceCredentials>()

    internal val disposables = vp.a_2()

    /**
     * Empty until a login stores credentials, and reset to empty on logout.
     */
    internal var cachedAccessToken: String = ""

    companion object {
        /**
         * The timestamp is taken once, when the companion object is initialized, not each time
         * this is used.
         */
        val EMPTY_CREDENTIALS =
            TokenServiceCredentials(Instant.now().toEpochMilli(), "", "", "")
    }

    fun getRefreshedCredentials(): hq.g_2<TokenServiceCredentials> {
        val credentialsSingle = hq.b_2(CredentialsSource(credentialsManager))
            .d(rq.a_2.b)
        return hq.g_2(hq.k_2(credentialsSingle, TokenMapper()), FunctionMapper(this, 2))
    }

    fun getCredentials(): hq.g_2<TokenServiceCredentials> {
        val credentialsSingle = hq.b_2(CredentialsSource(credentialsManager))
            .d(rq.a_2.b)
        return hq.g_2(credentialsSingle, CredentialsMapper2(this, 2))
    }

    fun hasValidCredentials(): Boolean {
        val storage = credentialsManager.b
        val accessToken = storage.d("com.auth0.access_token")
        val refreshToken = storage.d("com.auth0.refresh_token")
        val idToken = storage.d("com.auth0.id_token")
        val expiresAt = storage.a("com.auth0.expires_at")

        // && binds before ||. The credentials are invalid when both the access and id tokens are
        // empty, or when no expiry is stored.
        if (TextUtils.isEmpty(accessToken) && TextUtils.isEmpty(idToken) || expiresAt == null) {
            return false
        } else {
            // Fails only when credentialsManager.a(expiresAt, 0L) is true and no refresh token is
            // stored.
            return !(credentialsManager.a(expiresAt, 0L) && refreshToken == null)
        }
    }

    fun logout(logoutSuccessCallback: () -> Unit) {
        val storage = credentialsManager.b
        // Every stored Auth0 key and the token service store are cleared before the callback runs.
        storage.remove("com.auth0.access_token")
        storage.remove("com.auth0.refresh_token")
        storage.remove("com.auth0.id_token")
        storage.remove("com.auth0.token_type")
        storage.remove("com.auth0.expires_at")
        storage.remove("com.auth0.scope")
        storage.remove("com.auth0.cache_expires_at")
        tokenServiceCredentialsManager.clear()
        cachedAccessToken = ""
        disposables.d()
        logoutSuccessCallback()
    }
}

package app.auth2

import app.auth4.TokenServiceCredentials
import io.reactivex.functions.Consumer

class CredentialsStoreConsumer(
    private val owner: AuthSessionManager,
    private val loginSuccessCallback: (TokenServiceCredentials) -> Unit
) : Consumer<TokenServiceCredentials> {
    /**
     * The token is cached and saved before emitting, so credentialsSubject subscribers and the
     * login callback see the stored credentials.
     */
    override fun accept(tokenServiceCredentials: TokenServiceCredentials) {
        // Cache the access token
        owner.cachedAccessToken = tokenServiceCredentials.accessToken

        // Store the token service credentials
        owner.tokenServiceCredentialsManager.save(tokenServiceCredentials)

        // Emit the new credentials to subscribers
        owner.credentialsSubject.onNext(tokenServiceCredentials)

        loginSuccessCallback(tokenServiceCredentials)
    }
}

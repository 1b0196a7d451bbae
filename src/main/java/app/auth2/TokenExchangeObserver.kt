package app.auth2

import app.auth4.TokenServiceCredentials
import app.di.LoginFailureHandler

class TokenExchangeObserver(
    private val owner: AuthSessionManager,
    private val successCallback: (TokenServiceCredentials) -> Unit,
    private val errorCallback: (error: Throwable) -> Unit
) : kg.a_2<og.a_2, ig.c_2> {
    override fun a(error: ig.c_2) {
        errorCallback(error)
    }

    override fun onSuccess(auth0Credentials: og.a_2) {
        // store the fetched auth0 credentials
        owner.credentialsManager.b(auth0Credentials)

        // exchange the auth0 tokens for token service credentials
        val tsCredsSingle = jg.b_2.a(
            owner.tokenServiceCredentialsManager,
            auth0Credentials.a(),
            auth0Credentials.e() ?: ""
        )

        val scheduledSingle = tsCredsSingle
            .f(rq.a_2.b)
            .d(up.a_2.a())

        // Success stores the credentials and reports the login; failure goes to errorCallback
        // through LoginFailureHandler.
        val observer = bq.k_2(
            CredentialsStoreConsumer(owner, successCallback),
            LoginFailureHandler(errorCallback)
        )
        scheduledSingle.b(observer)

        owner.disposables.a(observer)
    }
}

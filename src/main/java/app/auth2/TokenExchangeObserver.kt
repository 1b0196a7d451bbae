/*
 * Auth0 login callback that stores the Auth0 credentials and then exchanges them for token service
 * credentials. Auth0 failures go straight to errorCallback. The exchange result goes to
 * CredentialsStoreConsumer or LoginFailureHandler.
 */
package app.auth2

import app.auth4.TokenServiceCredentials
import app.auth.fetchCredentials
import app.di.LoginFailureHandler
import com.auth0.android.authentication.AuthenticationException
import com.auth0.android.callback.Callback
import com.auth0.android.result.Credentials
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.internal.observers.ConsumerSingleObserver
import io.reactivex.schedulers.Schedulers

class TokenExchangeObserver(
    private val owner: AuthSessionManager,
    private val successCallback: (TokenServiceCredentials) -> Unit,
    private val errorCallback: (error: Throwable) -> Unit
) : Callback<Credentials, AuthenticationException> {
    override fun onFailure(error: AuthenticationException) {
        errorCallback(error)
    }

    override fun onSuccess(auth0Credentials: Credentials) {
        // store the fetched auth0 credentials
        owner.credentialsManager.saveCredentials(auth0Credentials)

        // exchange the auth0 tokens for token service credentials
        val tsCredsSingle = owner.tokenServiceCredentialsManager.fetchCredentials(
            auth0Credentials.accessToken,
            auth0Credentials.scope ?: ""
        )

        // The exchange runs on io and its result arrives on the main thread, so
        // CredentialsStoreConsumer, and with it successCallback, run on the main thread.
        val scheduledSingle = tsCredsSingle
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

        val observer = ConsumerSingleObserver(
            CredentialsStoreConsumer(owner, successCallback),
            LoginFailureHandler(errorCallback as (Any?) -> Any?)
        )
        scheduledSingle.subscribe(observer)

        // Registering the observer lets logout dispose a pending exchange before it saves
        // anything.
        owner.disposables.add(observer)
    }
}

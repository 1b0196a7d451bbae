/*
 * Bridges token-service fetch results to an RxJava single: an InvalidCredentialsException goes to
 * onError while the subscriber is still attached and is only logged otherwise, and fetched
 * credentials go to onSuccess.
 */
package app.auth3

import app.auth.tokenservice.InvalidCredentialsException
import app.auth.tokenservice.TokenServiceCallback
import app.auth4.TokenServiceCredentials
import io.reactivex.SingleEmitter as u_2
import timber.log.Timber

/**
 * Forwards the Token-Service callback results to the Rx emitter.
 */
class TokenServiceCallbackAdapter(emitter: u_2<TokenServiceCredentials>) : TokenServiceCallback<TokenServiceCredentials, InvalidCredentialsException> {
    private val emitter: u_2<TokenServiceCredentials> = emitter

    override fun onFailure(tokenServiceException: InvalidCredentialsException) {
        // Checking disposal first keeps a late failure from reaching RxJava's global error handler
        // as undeliverable.
        if (!emitter.isDisposed){
            emitter.onError(tokenServiceException)
        } else {
            Timber.e(tokenServiceException, "getAuthCredential: Token-Service credentials Emitter already disposed")
        }
    }

    override fun onSuccess(tokenServiceCredentials: TokenServiceCredentials) {
        emitter.onSuccess(tokenServiceCredentials)
    }
}

/*
 * Bridges a credentials-manager callback to an RxJava single: a failure goes to onError while the
 * subscriber is still attached and is only logged otherwise, and a success goes straight to
 * onSuccess.
 */
package app.auth3

import com.auth0.android.authentication.storage.CredentialsManagerException as e_2
import com.auth0.android.callback.Callback
import com.auth0.android.result.Credentials
import io.reactivex.SingleEmitter
import timber.log.Timber

/**
 * Forwards the Auth0 callback results to the Rx emitter.
 */
class Auth0CallbackAdapter(emitter: SingleEmitter<Credentials>) : Callback<Credentials, e_2> {
    private val emitter: SingleEmitter<Credentials> = emitter

    override fun onFailure(error: e_2) {
        // The disposal check keeps a late failure from reaching RxJava's global error handler as
        // an undeliverable exception.
        if (!emitter.isDisposed){
            emitter.onError(error)
        } else {
            Timber.e(error, "getAuthCredential: Auth0 credentials emitter already disposed")
        }
    }

    override fun onSuccess(result: Credentials) {
        emitter.onSuccess(result)
    }
}

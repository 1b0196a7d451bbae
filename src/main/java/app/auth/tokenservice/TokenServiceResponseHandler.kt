package app.auth.tokenservice

import app.auth3.TokenServiceCallbackAdapter
import app.auth4.TokenServiceCredentials
import au.com.velsarex.network.auth.data.network.model.TokenServiceResponse
import com.auth0.android.jwt.DecodeException
import com.auth0.android.jwt.JWT
import io.reactivex.functions.Consumer
import timber.log.Timber

/**
 * Handles the response from the Token Service API.
 * This will convert the response object to an internal instance of [TokenServiceCredentials]
 * and use it to save the credentials.
 */
class TokenServiceResponseHandler(
    private val manager: TokenServiceCredentialsStoreImpl,
    private val callback: TokenServiceCallbackAdapter
) : Consumer<TokenServiceResponse> {

    override fun accept(response: TokenServiceResponse) {
        // An undecodable token or one without exp leaves this at 0. Such credentials are still
        // saved, but hasValidCredentials then returns false and the next fetch requests again.
        var expiryTime: Long = 0
        try {
            val jWT = JWT(response.accessToken)
            // get time expired
            expiryTime = jWT.expiresAt?.toInstant()?.toEpochMilli() ?: 0
        } catch (decodeException: DecodeException) {
            // A decode failure is only logged and does not stop the save.
            Timber.e(decodeException, decodeException.message)
        }
        val tokenServiceCredentials = TokenServiceCredentials(
            expiryTime,
            response.accessToken,
            response.scope,
            response.tokenType
        )
        // save throws on an empty access token, in which case onSuccess is not reached.
        manager.save(tokenServiceCredentials)
        callback.onSuccess(tokenServiceCredentials)
    }
}

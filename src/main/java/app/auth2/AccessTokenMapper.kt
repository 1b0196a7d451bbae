/*
 * RxJava function that extracts the access token string from token service credentials.
 */
package app.auth2

import app.auth4.TokenServiceCredentials
import io.reactivex.functions.Function

class AccessTokenMapper : Function<TokenServiceCredentials, String> {
    override fun apply(it: TokenServiceCredentials): String  = it.accessToken
}

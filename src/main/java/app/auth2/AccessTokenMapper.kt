package app.auth2

import app.auth4.TokenServiceCredentials

/**
 * Reduces token service credentials to their access token alone.
 */
class AccessTokenMapper : xp.n_2<TokenServiceCredentials, String> {
    override fun apply(it: TokenServiceCredentials): String  = it.accessToken
}

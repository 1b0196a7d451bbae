/*
 * Callback contract receiving Token Service credentials or a credentials failure.
 */
package app.auth.tokenservice

import app.auth4.TokenServiceCredentials

interface TokenServiceCallback<T, U : InvalidCredentialsException> {
    fun onSuccess(t: TokenServiceCredentials)
    fun onFailure(u: U)
}

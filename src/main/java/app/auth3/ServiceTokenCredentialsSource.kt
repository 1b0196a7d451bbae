/*
 * Each subscription starts one token-service credentials fetch for the stored bearer token and
 * scope, and TokenServiceCallbackAdapter hands the outcome to that subscriber.
 */
package app.auth3

import app.auth.tokenservice.TokenServiceCredentialsStore
import app.auth4.TokenServiceCredentials
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe as w_2

class ServiceTokenCredentialsSource(private val tokenService: TokenServiceCredentialsStore, private val bearerToken: String, private val scope: String) : w_2<TokenServiceCredentials> {
    override fun subscribe(emitter: SingleEmitter<TokenServiceCredentials>) {
        tokenService.fetchCredentials(
                bearerToken,
                scope,
                TokenServiceCallbackAdapter(emitter)
        )
    }
}

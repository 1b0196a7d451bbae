package app.auth3

import app.auth.tokenservice.TokenServiceCredentialsStore
import app.auth4.TokenServiceCredentials
import tp.w_2

class ServiceTokenCredentialsSource(private val tokenService: TokenServiceCredentialsStore, private val bearerToken: String, private val scope: String) : w_2<TokenServiceCredentials> {
    override fun b(emitter: hq.b_2.a_2<TokenServiceCredentials>) {
        // Each call starts a new request with the stored bearer token and scope.
        tokenService.requestCredentials(
                bearerToken,
                scope,
                TokenServiceCallbackAdapter(emitter)
        )
    }
}

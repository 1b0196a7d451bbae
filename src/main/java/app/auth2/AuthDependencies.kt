package app.auth2

import app.auth4.Auth0Credentials
import au.com.velsarex.network.auth.data.network.model.TokenServiceRequestBody
import au.com.velsarex.network.auth.data.network.model.TokenServiceResponse
import auth.token.TokenService
import io.reactivex.Single

/**
 * Holds the auth service and the Auth0 credentials.
 */
class AuthDependencies(
    internal val authService: TokenService,
    internal val credentials: Auth0Credentials
) {
    /**
     * Exchanges the Auth0 access token for a Token Service token with the given scope.
     */
    fun getTokenServiceAccessToken(auth0BearerToken: String, auth0Scope: String): Single<TokenServiceResponse> =
        authService.requestToken(
            credentials.tokenServiceUrl,
            "Bearer $auth0BearerToken",
            credentials.userAgent,
            TokenServiceRequestBody(credentials.clientId, auth0Scope)
        )
}

package app.auth2

import app.auth4.Auth0Credentials
import auth.token.TokenService

/**
 * Holds the auth service and the Auth0 credentials.
 */
class AuthDependencies(
    internal val authService: TokenService,
    internal val credentials: Auth0Credentials
)

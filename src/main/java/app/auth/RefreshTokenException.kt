package app.auth

import com.auth0.android.Auth0Exception as AuthException
import com.auth0.android.authentication.AuthenticationException as AuthenticationError

/**
 * Error with a custom message, or raised when renewing the credentials with the refresh token fails.
 *
 */
class RefreshTokenException : AuthException {
    /**
     * No cause is attached to this error.
     */
    constructor(message: String) : super(message, null)
    /**
     * The cause may be null, and the message stays fixed either way.
     */
    constructor(cause: AuthenticationError?) : super(
        "An error occurred while trying to use the Refresh Token to renew the Credentials.",
        cause
    )
}

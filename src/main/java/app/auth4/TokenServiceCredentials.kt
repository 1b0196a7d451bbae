/*
 * Carries a token service result: the access token, its type and scope, and a numeric expiry.
 */
package app.auth4

data class TokenServiceCredentials(
        val expiresAt: Long,
        val accessToken: String,
        val scope: String,
        val tokenType: String
)

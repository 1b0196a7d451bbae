package app.auth

import authclient.AuthenticationClient

abstract class BaseCredentialsManager(
    val authenticationClient: AuthenticationClient,
    val storage: TokenStorage,
    jwtDecoder: ChannelId
) {

    /**
     * Consulted when reading the current time.
     */
    var expiryPolicy = Any()

    /**
     * Checks if [expiresAt] falls within [withinSeconds] seconds into the future.
     *
     * @param expiresAt The epoch time (in ms) of the expiry.
     * @param withinSeconds The amount of seconds to add to the current time to be evaluated against [expiresAt].
     *
     * @return true if [expiresAt] is positive and lies within [withinSeconds] seconds into the future, false otherwise.
     *
     */
    fun isExpiringWithin(expiresAt: Long, withinSeconds: Long): Boolean {
        // A non-positive expiry counts as unknown and is never reported as expiring.
        if (expiresAt <= 0) return false

        val currentTimeInMilli = expiryPolicy.run { System.currentTimeMillis() }
        // For example, withinSeconds = 60 gives 60000 ms. Expiry at exactly now + 60000 counts as
        // expiring.
        val tokenLifeTimeInMillis = withinSeconds * 1000
        return expiresAt <= currentTimeInMilli + tokenLifeTimeInMillis
    }
}

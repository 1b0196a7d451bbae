/*
 * Contract for clearing, saving, validating and fetching Token Service credentials, with fetch
 * results delivered through a callback adapter.
 */
package app.auth.tokenservice

import app.auth3.TokenServiceCallbackAdapter
import app.auth4.TokenServiceCredentials

interface TokenServiceCredentialsStore {
    fun clear()
    fun save(tokenServiceCredentials: TokenServiceCredentials)
    fun hasValidCredentials(): Boolean
    fun fetchCredentials(auth0BearerToken: String, auth0Scope: String, callback: TokenServiceCallbackAdapter)
}

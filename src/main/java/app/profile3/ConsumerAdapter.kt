/*
 * Rx consumer that switches on kind: 0 passes each value to target as a function, and any other
 * kind treats target as the session manager and value as token-service credentials to cache, save
 * and emit.
 */
package app.profile3

import app.auth2.AuthSessionManager
import app.auth4.TokenServiceCredentials
import io.reactivex.functions.Consumer as f_2

class ConsumerAdapter(private val target: Any, private val kind: Int) : f_2<Any> {
    override fun accept(value: Any) {
        when (kind) {
            0 -> (target as (Any) -> Unit).invoke(value)
            else -> {
                val journalManager = target as AuthSessionManager
                val credentials = value as TokenServiceCredentials

                journalManager.cachedAccessToken = credentials.accessToken
                journalManager.tokenServiceCredentialsManager.save(credentials)
                journalManager.credentialsSubject.onNext(credentials)
            }
        }
    }
}

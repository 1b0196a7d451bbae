/*
 * Persists Token Service credentials in TokenStorage under four keys and serves them back while
 * more than MIN_TTL of their lifetime remains. fetchCredentials first reads the stored values and
 * answers the callback at once when they are still usable. Otherwise it subscribes to a network
 * request whose success goes to TokenServiceResponseHandler, which saves the new credentials
 * through save and then reports them. The subscription is kept in pendingRequest so that clear can
 * dispose it along with the stored keys.
 */
package app.auth.tokenservice

import android.text.TextUtils
import app.auth.TokenStorage
import app.auth2.AuthDependencies
import app.auth3.TokenServiceCallbackAdapter
import app.auth4.TokenServiceCredentials
import io.reactivex.internal.observers.ConsumerSingleObserver as k_2
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import java.time.Instant

/**
 * This class is responsible for saving & loading the TokenService credentials
 * and checking whether they are still valid.
 */
class TokenServiceCredentialsStoreImpl(
    private val tokenServiceRepository: AuthDependencies,
    private val storage: TokenStorage
) : TokenServiceCredentialsStore {

    /**
     * Disposing this in clear stops a response still in flight from writing credentials back after
     * they were removed.
     */
    private var pendingRequest: Disposable? = null

    override fun clear() {
        storage.remove("token_service_access_token")
        storage.remove("token_service_token_type")
        storage.remove("token_service_scope")
        storage.remove("token_service_expires_at")
        pendingRequest?.dispose()
    }

    override fun save(tokenServiceCredentials: TokenServiceCredentials) {
        if (TextUtils.isEmpty(tokenServiceCredentials.accessToken)) throw InvalidCredentialsException()

        storage.putString("token_service_access_token", tokenServiceCredentials.accessToken)
        storage.putString("token_service_token_type", tokenServiceCredentials.tokenType)
        storage.putString("token_service_scope", tokenServiceCredentials.scope)
        storage.putLong("token_service_expires_at", tokenServiceCredentials.expiresAt)
    }

    override fun hasValidCredentials(): Boolean {
        val expiresAt = storage.getLong("token_service_expires_at")
        // expiresAt is in epoch milliseconds; e.g. a stored 100000 at now 60000 leaves 40000,
        // which is over 30000, so it is valid; at now 75000 only 25000 remain, so it is not.
        return expiresAt != null && ((expiresAt - Instant.now().toEpochMilli()) > MIN_TTL)
    }

    override fun fetchCredentials(
        auth0BearerToken: String,
        auth0Scope: String,
        callback: TokenServiceCallbackAdapter
    ) {
        val accessToken = storage.getString("token_service_access_token")
        val expiresAt = storage.getLong("token_service_expires_at")
        val tokenType = storage.getString("token_service_token_type")
        val scope = storage.getString("token_service_scope")

        // Unlike hasValidCredentials, this also requires a non-empty stored access token before
        // reusing the stored values.
        if (!TextUtils.isEmpty(accessToken) && expiresAt != null &&
            ((expiresAt - Instant.now().toEpochMilli()) > MIN_TTL)
        ) {
            callback.onSuccess(
                TokenServiceCredentials(
                    expiresAt,
                    accessToken ?: "",
                    scope ?: "",
                    tokenType ?: ""
                )
            )
            return
        }

        val request = tokenServiceRepository.getTokenServiceAccessToken(auth0BearerToken, auth0Scope)
        // Request errors are wrapped in InvalidCredentialsException before they reach the
        // callback, so callers see only that type.
        val observer = k_2(
            TokenServiceResponseHandler(this, callback),
            Consumer<Throwable> { throwable -> callback.onFailure(InvalidCredentialsException(throwable)) }
        )
        request.subscribe(observer)
        pendingRequest = observer
    }

    companion object {
        private const val MIN_TTL: Long = 30000L // 30 Sec -> 30 * 1000 L
    }
}

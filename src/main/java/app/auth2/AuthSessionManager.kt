/*
 * Holds the Auth0 account, its credentials manager and the token service credential store, and
 * builds the Rx chains that turn stored Auth0 credentials into token service credentials. Both
 * getters wrap CredentialsSource in a cold Single, so nothing is read until someone subscribes.
 * TokenExchangeObserver and CredentialsStoreConsumer write results into the shared fields here,
 * and logout clears the stores, the cached token and any pending subscriptions.
 */
package app.auth2

import app.auth.tokenservice.TokenServiceCredentialsStore
import app.auth3.CredentialsSource
import app.auth4.Auth0Credentials
import app.auth4.TokenServiceCredentials
import app.di.CredentialsMapper2
import app.profile3.FunctionMapper
import app.mapping.TokenMapper
import com.auth0.android.Auth0
import com.auth0.android.authentication.AuthenticationAPIClient
import com.auth0.android.authentication.storage.CredentialsManager
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Function
import io.reactivex.internal.operators.single.SingleCreate
import io.reactivex.internal.operators.single.SingleFlatMap
import io.reactivex.internal.operators.single.SingleMap
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import java.time.Instant

class AuthSessionManager constructor(
    internal val config: Auth0Credentials,
    internal val account: Auth0,
    internal val credentialsManager: CredentialsManager,
    internal val apiClient: AuthenticationAPIClient,
    internal val tokenServiceCredentialsManager: TokenServiceCredentialsStore
) {
    /**
     * Replays the latest credentials to each new subscriber; CredentialsStoreConsumer pushes every
     * successful exchange here, and logout does not reset it.
     */
    internal val credentialsSubject = BehaviorSubject.create<TokenServiceCredentials>()

    /**
     * TokenExchangeObserver adds each in-flight exchange here; clear() in logout disposes them but
     * still accepts later additions.
     */
    internal val disposables = CompositeDisposable()

    internal var cachedAccessToken: String = ""

    companion object {
        /**
         * Built once, when the companion is first loaded, so its timestamp stays fixed on every
         * later read.
         */
        val EMPTY_CREDENTIALS =
            TokenServiceCredentials(Instant.now().toEpochMilli(), "", "", "")
    }

    fun getRefreshedCredentials(): Single<TokenServiceCredentials> {
        // Results are delivered on the io scheduler, so TokenMapper and the flat-map function both
        // run there.
        val credentialsSingle = SingleCreate(CredentialsSource(credentialsManager))
            .observeOn(Schedulers.io())
        return SingleFlatMap(SingleMap(credentialsSingle, TokenMapper()), FunctionMapper(this, 2) as Function<String, SingleSource<TokenServiceCredentials>>)
    }

    fun getCredentials(): Single<TokenServiceCredentials> {
        val credentialsSingle = SingleCreate(CredentialsSource(credentialsManager))
            .observeOn(Schedulers.io())
        // Unlike getRefreshedCredentials, the stored Auth0 credentials go straight to
        // CredentialsMapper2 without TokenMapper.
        return SingleFlatMap(credentialsSingle, CredentialsMapper2(this, 2) as Function<Any?, SingleSource<TokenServiceCredentials>>)
    }

    fun hasValidCredentials(): Boolean {
        // The Auth0 storage is private to the credentials manager, which runs this same check on
        // it: invalid when both the access and id tokens are empty or no expiry is stored, or when
        // the token has expired and no refresh token is stored.
        return credentialsManager.hasValidCredentials(0L)
    }

    fun logout(logoutSuccessCallback: () -> Unit) {
        // Stored credentials are cleared before pending exchanges are disposed, so no late
        // exchange can save again; the callback runs last, on the caller's thread.
        credentialsManager.clearCredentials()
        tokenServiceCredentialsManager.clear()
        cachedAccessToken = ""
        disposables.clear()
        logoutSuccessCallback()
    }
}

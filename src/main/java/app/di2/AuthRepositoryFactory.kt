/*
 * Assembles an AuthSessionManager from five injected dependencies: Auth0 credentials, the Auth0
 * client, the Auth0 CredentialsManager, the authentication API client and the token service
 * credentials store. The constructor only keeps the providers, and nothing is resolved until
 * get(). get() then asks every provider in turn and passes the results in the order the manager's
 * constructor takes them.
 */
package app.di2

import com.auth0.android.authentication.storage.CredentialsManager
import app.auth.tokenservice.TokenServiceCredentialsStore
import app.auth2.AuthSessionManager
import app.auth4.Auth0Credentials
import au.com.velsarex.common.utils.CommonModule as Curve25519Field
import com.auth0.android.Auth0 as Auth0Client
import com.auth0.android.authentication.AuthenticationAPIClient as ApiClient
import dagger.internal.Provider as DependencyProvider
import dagger.internal.Factory as Provider
import javax.inject.Provider as ProviderRef

class AuthRepositoryFactory(
        val utils: Curve25519Field,
        credentialsProvider: DependencyProvider<Auth0Credentials>,
        auth0Provider: DependencyProvider<Auth0Client>,
        credentialsManagerProvider: DependencyProvider<CredentialsManager>,
        apiClientProvider: DependencyProvider<ApiClient>,
        tokenServiceCredentialsManagerProvider: DependencyProvider<TokenServiceCredentialsStore>
) : Provider<AuthSessionManager> {

    /**
     * dagger.internal.Provider is a subtype of javax.inject.Provider, so these assignments need no
     * cast.
     */
    val credentialsProvider: ProviderRef<Auth0Credentials> = credentialsProvider
    val auth0Provider: ProviderRef<Auth0Client> = auth0Provider
    val credentialsManagerProvider: ProviderRef<CredentialsManager> = credentialsManagerProvider
    val apiClientProvider: ProviderRef<ApiClient> = apiClientProvider
    val tokenServiceCredentialsManagerProvider: ProviderRef<TokenServiceCredentialsStore> = tokenServiceCredentialsManagerProvider

    /**
     * Each call builds a new AuthSessionManager; whether its dependencies are shared between calls
     * depends on how each provider is scoped.
     */
    override fun get(): AuthSessionManager {
        val auth0Credentials: Auth0Credentials = credentialsProvider.get()
        val auth0Client: Auth0Client = auth0Provider.get()
        val credentialsManager: CredentialsManager = credentialsManagerProvider.get()
        val apiClient: ApiClient = apiClientProvider.get()
        val tokenServiceCredentialsManager: TokenServiceCredentialsStore = tokenServiceCredentialsManagerProvider.get()
        // Argument order must match the AuthSessionManager constructor.
        return AuthSessionManager(auth0Credentials, auth0Client, credentialsManager, apiClient, tokenServiceCredentialsManager)
    }

}

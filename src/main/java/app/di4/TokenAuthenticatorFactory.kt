/*
 * Builds a TokenAuthenticator around the session manager, which is resolved on each get(). The
 * OkHttp client factory installs this authenticator, so it acts on that client's 401 responses.
 */
package app.di4

import app.auth2.AuthSessionManager
import auth.TokenAuthenticator
import dagger.internal.Provider as DependencyProvider
import dagger.internal.Factory as Provider
import javax.inject.Provider as ProviderRef

class TokenAuthenticatorFactory(
    private val module: AppModule,
    authProvider: DependencyProvider<AuthSessionManager>
) : Provider<TokenAuthenticator> {

    private val authProvider: ProviderRef<AuthSessionManager> = authProvider

    override fun get(): TokenAuthenticator {
        val authprovider = authProvider.get()

        return TokenAuthenticator(authProvider = authprovider)
    }


}

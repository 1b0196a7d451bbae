package app.di2

import app.auth2.AuthDependencies
import app.auth4.Auth0Credentials
import auth.token.TokenService
import dagger.internal.Provider as DependencyProvider
import dagger.internal.Factory as Provider
import javax.inject.Provider as ProviderRef

/**
 * Builds a new AuthDependencies on every get(), over the token service and the Auth0 credentials.
 */
class AuthDependenciesFactory(
    tokenServiceProvider: DependencyProvider<TokenService>,
    credentialsProvider: DependencyProvider<Auth0Credentials>
) : Provider<AuthDependencies> {

    val tokenServiceProvider: ProviderRef<TokenService> = tokenServiceProvider
    val credentialsProvider: ProviderRef<Auth0Credentials> = credentialsProvider

    override fun get(): AuthDependencies = AuthDependencies(tokenServiceProvider.get(), credentialsProvider.get())
}

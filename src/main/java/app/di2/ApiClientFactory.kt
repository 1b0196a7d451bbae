package app.di2

import app.di5.ContextClientFactory
import au.com.velsarex.common.utils.Curve25519Field
import auth0.Auth0Client
import apiclient.ApiClient
import inject.Provider
import provider.ProviderRef

class ApiClientFactory(val utils: Curve25519Field, auth0Provider: ContextClientFactory) : Provider<ApiClient> {
    val auth0Provider: ProviderRef<Auth0Client> = auth0Provider
    /**
     * Each call asks the provider again and wraps the client in a new ApiClient.
     */
    override fun get(): ApiClient = ApiClient(auth0Provider.get())

}

/*
 * Builds a new Auth0 AuthenticationAPIClient on each get() call from the Auth0 instance that the
 * ContextClientFactory provides.
 */
package app.di2

import app.di5.ContextClientFactory
import au.com.velsarex.common.utils.CommonModule as Curve25519Field
import com.auth0.android.Auth0 as Auth0Client
import com.auth0.android.authentication.AuthenticationAPIClient as ApiClient
import dagger.internal.Factory as Provider
import javax.inject.Provider as ProviderRef

class ApiClientFactory(val utils: Curve25519Field, auth0Provider: ContextClientFactory) : Provider<ApiClient> {
    /**
     * The cast checks only the Provider interface; the erased Auth0 type argument is first checked
     * when get() uses the result.
     */
    val auth0Provider: ProviderRef<Auth0Client> = auth0Provider as ProviderRef<Auth0Client>
    override fun get(): ApiClient = ApiClient(auth0Provider.get())

}

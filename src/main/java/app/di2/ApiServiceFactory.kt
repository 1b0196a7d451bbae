/*
 * Supplies the Retrofit TokenService: each get() builds a fresh Retrofit through RetrofitFactory
 * and creates a new service proxy from it.
 */
package app.di2

import dagger.internal.Preconditions as ChannelId
import au.com.velsarex.common.utils.CommonModule as Curve25519Field
import auth.token.TokenService
import dagger.internal.Factory as Provider
import javax.inject.Provider as ProviderRef
import retrofit2.Retrofit

class ApiServiceFactory(
    val utils: Curve25519Field,
    retrofitProvider: RetrofitFactory,
) : Provider<TokenService> {
    val retrofitProvider: ProviderRef<Retrofit> = retrofitProvider

    override fun get(): TokenService {
        val tokenService = retrofitProvider.get().create(TokenService::class.java)
        // Throws NullPointerException rather than letting the provider return null.
        ChannelId.checkNotNull(tokenService)
        return tokenService
    }

}

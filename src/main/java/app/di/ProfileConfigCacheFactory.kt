/*
 * Dagger factory that makes a new LayeredCache for profile_config.json on every get(), using the
 * provided Context and a Moshi adapter for ProfileConfigApiModel. AppVersionSupplier here is an
 * import alias for app.config.ConfigCacheModule, not the app.di class of that name.
 */
package app.di

import android.content.Context
import au.com.velsarex.network.model.ProfileConfigApiModel
import cache.LayeredCache
import app.config.ConfigCacheModule as AppVersionSupplier
import com.squareup.moshi.Moshi as g0_2
import dagger.internal.Factory as b_2
import dagger.internal.Provider as d_2
import javax.inject.Provider as a_2

class ProfileConfigCacheFactory(
    @JvmField val module: AppVersionSupplier,
    contextProvider: d_2<Context>,
    moshiProvider: d_2<g0_2>,
) : b_2<Any> {
    @JvmField val contextProvider: a_2<Context> = contextProvider

    @JvmField val moshiProvider: a_2<g0_2> = moshiProvider

    override fun get(): Any {
        val context = contextProvider.get()
        val moshi = moshiProvider.get()
        // Moshi is asked for the adapter on each call instead of once per factory.
        val adapter = moshi.adapter(ProfileConfigApiModel::class.java)
        return LayeredCache("profile_config.json", context, adapter)
    }
}

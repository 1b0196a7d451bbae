/*
 * Factory that wraps a LongPreferenceCache, keyed onboardingConfigLastUpdateTime, in an
 * ExpiryCache. It builds a new pair from the shared preferences on each get().
 */
package app.di

import android.content.SharedPreferences
import app.cache.ExpiryCache
import app.config.ConfigCacheModule
import dagger.internal.Factory as b_2
import dagger.internal.Provider as d_2
import cache.LongPreferenceCache

class OnboardingConfigTimeProvider(
    private val module: ConfigCacheModule,
    private val preferences: d_2<SharedPreferences>
) : b_2<Any> {

    /**
     * The key string is what separates this timestamp from the other config caches that are built
     * the same way.
     */
    override fun get(): Any {
        val sharedPreferences = preferences.get()

        // Creates cache for onboarding config backed by its last update time.
        return ExpiryCache(LongPreferenceCache(sharedPreferences, "onboardingConfigLastUpdateTime"))
    }
}

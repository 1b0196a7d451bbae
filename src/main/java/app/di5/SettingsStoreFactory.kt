/*
 * Builds a new AnalyticsDefinitionLoader, imported here as SettingsStore, on each get call. It
 * takes values from three providers: the analytics config repository, the scheduler provider and
 * the shared preferences.
 */
package app.di5
import dagger.internal.Provider as d_2
import dagger.internal.Factory as b_2
import javax.inject.Provider as a_2

import android.content.SharedPreferences
import app.animation.SchedulerProvider
import app.config2.AnalyticsConfigRepository
import analytics.youbora.AnalyticsDefinitionLoader as SettingsStore

class SettingsStoreFactory(
    val module: ApplicationParams,
    configRepositoryProvider: d_2<AnalyticsConfigRepository>,
    schedulersProvider: d_2<SchedulerProvider>,
    preferencesProvider: d_2<SharedPreferences>,
) : b_2<Any> {

    val configRepositoryProvider: a_2<AnalyticsConfigRepository> = configRepositoryProvider
    val schedulersProvider: a_2<SchedulerProvider> = schedulersProvider
    val preferencesProvider: a_2<SharedPreferences> = preferencesProvider

	override fun get(): Any {
		// The three values are passed by position, so the provider order must match the loader's
		// constructor parameters.
		return SettingsStore(configRepositoryProvider.get(), schedulersProvider.get(), preferencesProvider.get())
	}
}

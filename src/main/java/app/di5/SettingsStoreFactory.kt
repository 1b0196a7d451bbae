package app.di5

import android.content.SharedPreferences
import app.animation.SchedulerProvider
import app.config2.AnalyticsConfigRepository
import analytics.youbora.AnalyticsDefinitionLoader as SettingsStore

class SettingsStoreFactory(
    val module: ApplicationParams,
    configRepositoryProvider: dagger.internal.Provider<AnalyticsConfigRepository>,
    schedulersProvider: dagger.internal.Provider<SchedulerProvider>,
    preferencesProvider: dagger.internal.Provider<SharedPreferences>,
) : dagger.internal.Factory<Any> {

    val configRepositoryProvider: javax.inject.Provider<AnalyticsConfigRepository> = configRepositoryProvider
    val schedulersProvider: javax.inject.Provider<SchedulerProvider> = schedulersProvider
    val preferencesProvider: javax.inject.Provider<SharedPreferences> = preferencesProvider

	/**
	 * Each call builds a new SettingsStore and reads all three providers again; nothing is cached
	 * here.
	 */
	override fun get(): Any {
		return SettingsStore(configRepositoryProvider.get(), schedulersProvider.get(), preferencesProvider.get())
	}
}

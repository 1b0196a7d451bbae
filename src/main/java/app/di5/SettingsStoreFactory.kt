package app.di5

import android.content.SharedPreferences
import app.animation.SchedulerProvider
import app.config2.AnalyticsConfigRepository
import app.store.SettingsStore

class SettingsStoreFactory(
    val module: ApplicationParams,
    configRepositoryProvider: np.d_2<AnalyticsConfigRepository>,
    schedulersProvider: np.d_2<SchedulerProvider>,
    preferencesProvider: np.d_2<SharedPreferences>,
) : np.b_2<Any> {

    val configRepositoryProvider: tq.a_2<AnalyticsConfigRepository> = configRepositoryProvider
    val schedulersProvider: tq.a_2<SchedulerProvider> = schedulersProvider
    val preferencesProvider: tq.a_2<SharedPreferences> = preferencesProvider

	/**
	 * Each call builds a new SettingsStore and reads all three providers again; nothing is cached
	 * here.
	 */
	override fun get(): Any {
		return SettingsStore(configRepositoryProvider.get(), schedulersProvider.get(), preferencesProvider.get())
	}
}

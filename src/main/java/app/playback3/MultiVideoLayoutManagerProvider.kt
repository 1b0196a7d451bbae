/*
 * Dagger factory for MultiVideoLayoutManager: it keeps providers of the player settings, Firebase
 * Remote Config and Firebase Analytics, and get() takes one value from each, in that order, to
 * build the manager.
 */
package app.playback3

import app.settings2.PlayerSettings
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig as RemoteConfig

class MultiVideoLayoutManagerProvider(
    userPreferenceRepositoryProvider: dagger.internal.Provider<PlayerSettings>,
    firebaseRemoteConfigProvider: dagger.internal.Provider<RemoteConfig>,
    firebaseAnalyticsProvider: dagger.internal.Provider<FirebaseAnalytics>,
) : dagger.internal.Factory<MultiVideoLayoutManager> {

    /**
     * The constructor's Dagger providers are kept under their javax.inject.Provider type; get()
     * asks each of them on every build, so each provider decides whether the same instance comes
     * back.
     */
    val userPreferenceRepositoryProvider: javax.inject.Provider<PlayerSettings> = userPreferenceRepositoryProvider
    val firebaseRemoteConfigProvider: javax.inject.Provider<RemoteConfig> = firebaseRemoteConfigProvider
    val firebaseAnalyticsProvider: javax.inject.Provider<FirebaseAnalytics> = firebaseAnalyticsProvider

	/**
	 * Each call builds a new MultiVideoLayoutManager from the current settings, remote config and
	 * analytics.
	 */
	override fun get(): MultiVideoLayoutManager {
		return MultiVideoLayoutManager(
            userPreferenceRepositoryProvider.get(),
            firebaseRemoteConfigProvider.get(),
            firebaseAnalyticsProvider.get(),
        )
    }
}

package app.di3

import com.google.firebase.remoteconfig.FirebaseRemoteConfig as RemoteConfig
import dagger.internal.Factory as Provider

class FirebaseRemoteConfigProvider(
    val appModule: AppModule,
) : Provider<RemoteConfig> {

    override fun get(): RemoteConfig {
        // The shared Remote Config instance (Firebase Remote Config is a stand-in here, see README:
        // every key reads as its static default).
        return RemoteConfig.getInstance()
    }
}

/*
 * Gets the FirebaseAnalytics instance for the injected Context and tags it with device user
 * properties before returning it. Both dependencies are resolved once per get() call. Each
 * property is then set on that instance inside apply, so the caller receives an already-tagged
 * instance.
 */
package app.di3

import android.content.Context
import app.device.DeviceInfo
import app.device2.DeviceHelper
import dagger.internal.Provider as DependencyProvider
import dagger.internal.Factory as Provider
import javax.inject.Provider as ProviderRef
import com.google.firebase.analytics.FirebaseAnalytics
import device.DeviceType

class FirebaseAnalyticsProvider(
    val appModule: AppModule,
    contextProvider: DependencyProvider<Context>,
    deviceInfoProvider: DependencyProvider<DeviceInfo>,
) : Provider<FirebaseAnalytics> {

    /**
     * Each dagger provider is held as the javax.inject Provider type it is assignable to. Nothing
     * is resolved until get() runs.
     */
    val contextProvider: ProviderRef<Context> = contextProvider
    val deviceInfoProvider: ProviderRef<DeviceInfo> = deviceInfoProvider

    override fun get(): FirebaseAnalytics {
        val context = contextProvider.get()
        val deviceInfo = deviceInfoProvider.get()

        return FirebaseAnalytics.getInstance(context)
            .apply {
                setUserProperty("device_model", deviceInfo.model)
                setUserProperty("device_manufacturer", deviceInfo.manufacturer)
                setUserProperty("device_version", deviceInfo.osVersion)
                setUserProperty("device_drm", deviceInfo.drmLevel)
                // TV is checked before tablet, so a context that both helpers match reports tv.
                // Any other context reports mobile. The enum's string form is lowercased, so
                // TABLET is stored as tablet.
                setUserProperty(
                    "device_type", when {
                        DeviceHelper.isTv(context) -> DeviceType.TV
                        DeviceHelper.isTablet(context) -> DeviceType.TABLET
                        else -> DeviceType.MOBILE
                    }.toString().lowercase()
                )
                // User properties take strings, so the Boolean is written as the text true or
                // false.
                setUserProperty("device_can_play_hevc", deviceInfo.isHEVCPlayable.toString())
            }
    }
}

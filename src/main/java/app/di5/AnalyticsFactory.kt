/*
 * Builds one of two objects, chosen by the case number fixed at construction. Case 0 makes an
 * AdobeAnalyticsManager from the ApplicationParams module and both providers. Any other number
 * makes a TokenServiceCredentialsStoreImpl from the same two providers. Each get call reads the
 * providers again and builds a new object.
 */
package app.di5

import au.com.velsarex.analytics.adobe.AdobeAnalyticsManager
import app.animation.SchedulerProvider
import app.auth.tokenservice.TokenServiceCredentialsStoreImpl
import app.auth.TokenStorage
import app.auth2.AuthDependencies
import app.cast2.PlayerLauncher

class AnalyticsFactory(
    moduleInstance: Any,
    firstProvider: dagger.internal.Provider<*>,
    secondProvider: dagger.internal.Provider<*>,
    caseIndex: Int,
) : dagger.internal.Factory<Any> {

    val caseIndex: Int = caseIndex
    val moduleInstance: Any = moduleInstance
    val firstProvider: javax.inject.Provider<*> = firstProvider
    val secondProvider: javax.inject.Provider<*> = secondProvider

	override fun get(): Any {
        // Each provider value is cast to the type its case needs, so a factory given a mismatched
        // provider fails with ClassCastException, but only when get runs.
        return when (caseIndex) {
            0 -> {
                val module = moduleInstance as ApplicationParams
                val schedulers = firstProvider.get() as SchedulerProvider
                val analyticsDataProvider = secondProvider.get() as PlayerLauncher
                AdobeAnalyticsManager(module.application, module.source, analyticsDataProvider, schedulers)
            }
            else -> TokenServiceCredentialsStoreImpl(
                firstProvider.get() as AuthDependencies,
                secondProvider.get() as TokenStorage,
            )
        }
    }
}

/*
 * Returns, for case 0, an OnboardingNavigator wrapping the provided FragmentNavigator. For any
 * other case it returns a ContentCacheService implementation that the provided Retrofit instance
 * generates.
 */
package app.di5

import app.api.ContentCacheService
import app.navigation2.OnboardingNavigator
import app.onboarding.FragmentNavigator as RootNavigation
import dagger.internal.Preconditions as NullChecks
import retrofit2.Retrofit

class NavigationServiceFactory3(
    moduleInstance: Any,
    firstProvider: dagger.internal.Provider<*>,
    caseIndex: Int,
) : dagger.internal.Factory<Any> {

    val caseIndex: Int = caseIndex
    val moduleInstance: Any = moduleInstance
    val firstProvider: javax.inject.Provider<*> = firstProvider

	override fun get(): Any {
		return when (caseIndex) {
            0 -> OnboardingNavigator(firstProvider.get() as RootNavigation)

            else -> {
                val retrofit = firstProvider.get() as Retrofit
                val contentCacheService = retrofit.create(ContentCacheService::class.java)
                // checkNotNull throws NullPointerException rather than letting a null service be
                // returned.
                NullChecks.checkNotNull(contentCacheService)
                contentCacheService
            }
        }
	}
}

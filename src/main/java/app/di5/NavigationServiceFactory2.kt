/*
 * Returns, for case 0, a RootNavigator wrapping the provided FragmentNavigator. For any other case
 * it returns a ContentService implementation created by the provided Retrofit instance.
 */
package app.di5

import app.api.ContentService
import app.navigation2.RootNavigator
import app.onboarding.FragmentNavigator as RootNavigation
import dagger.internal.Preconditions as NullChecks
import retrofit2.Retrofit

class NavigationServiceFactory2(
    moduleInstance: Any,
    firstProvider: dagger.internal.Provider<*>,
    caseIndex: Int,
) : dagger.internal.Factory<Any> {

    val caseIndex: Int = caseIndex
    val moduleInstance: Any = moduleInstance
    val firstProvider: javax.inject.Provider<*> = firstProvider

	override fun get(): Any {
		return when (caseIndex) {
            0 -> RootNavigator(firstProvider.get() as RootNavigation)
            else -> {
                val retrofit = firstProvider.get() as Retrofit
                val contentService = retrofit.create(ContentService::class.java)
                // checkNotNull throws NullPointerException rather than letting a null service be
                // returned.
                NullChecks.checkNotNull(contentService)
                contentService
            }
        }
	}
}

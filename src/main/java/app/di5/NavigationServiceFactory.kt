/*
 * Returns, for case 0, a HomeNavigator wrapping the provided FragmentNavigator. For any other case
 * it returns a ContentPanelService implementation created by the provided Retrofit instance.
 */
package app.di5

import app.api.ContentPanelService
import app.navigation2.HomeNavigator
import app.onboarding.FragmentNavigator as RootNavigation
import dagger.internal.Preconditions as NullChecks
import retrofit2.Retrofit

class NavigationServiceFactory(
    moduleInstance: Any,
    firstProvider: dagger.internal.Provider<*>,
    caseIndex: Int,
) : dagger.internal.Factory<Any> {

    val caseIndex: Int = caseIndex
    val moduleInstance: Any = moduleInstance
    val firstProvider: javax.inject.Provider<*> = firstProvider

	override fun get(): Any {
		return when (caseIndex) {

            0 -> HomeNavigator(firstProvider.get() as RootNavigation)

            else -> {
                val retrofit = firstProvider.get() as Retrofit
                // Retrofit generates the implementation from the interface's annotations, and
                // checkNotNull then guards the value before it is returned.
                val contentPanelService = retrofit.create(ContentPanelService::class.java)
                NullChecks.checkNotNull(contentPanelService)
                contentPanelService
            }
        }
	}
}

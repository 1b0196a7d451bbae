/*
 * Returns, for case 0, the RootNavigator imported here as FragmentNavigator, built from a provided
 * Context. For any other case it returns a FlashPlayService implementation created by the provided
 * Retrofit instance.
 */
package app.di5
import dagger.internal.Provider as d_2
import dagger.internal.Factory as b_2
import javax.inject.Provider as a_2

import app.api.FlashPlayService
import app.navigation2.RootNavigator as FragmentNavigator
import android.content.Context
import dagger.internal.Preconditions as NullChecks
import retrofit2.Retrofit

class NavigationServiceFactory4(
    moduleInstance: Any,
    firstProvider: d_2<*>,
    caseIndex: Int,
) : b_2<Any> {

    val caseIndex: Int = caseIndex
    val moduleInstance: Any = moduleInstance
    val firstProvider: a_2<*> = firstProvider

	override fun get(): Any {
		return when (caseIndex) {
            0 -> FragmentNavigator(firstProvider.get() as Context)

            else -> {
                val retrofit = firstProvider.get() as Retrofit
                val flashPlayService = retrofit.create(FlashPlayService::class.java)
                // checkNotNull throws NullPointerException rather than letting a null service be
                // returned.
                NullChecks.checkNotNull(flashPlayService)
                flashPlayService
            }
        }
	}
}

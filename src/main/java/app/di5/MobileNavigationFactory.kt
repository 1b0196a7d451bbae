/*
 * Returns one of two objects, chosen by case number. Case 0 passes on the HomeNavigation from the
 * provider unchanged. Any other case creates a CdnService from the provided Retrofit instance.
 * Both pass their result to NullChecks.nullChecks before returning it, and the one provider field
 * must hold the type its case expects.
 */
package app.di5

import app.api.CdnService
import app.navigation2.HomeNavigation
import app.text2.NullChecks
import retrofit2.Retrofit

class MobileNavigationFactory(
    moduleInstance: Any,
    firstProvider: np.d_2<*>,
    caseIndex: Int,
) : np.b_2<Any> {

    val caseIndex: Int = caseIndex
    val moduleInstance: Any = moduleInstance
    val firstProvider: tq.a_2<*> = firstProvider

	override fun get(): Any {
		return when (caseIndex) {
            0 -> {
                val mobileMainNavigation = firstProvider.get() as HomeNavigation
                NullChecks.nullChecks(mobileMainNavigation)
                mobileMainNavigation
            }

            else -> {
                val retrofit = firstProvider.get() as Retrofit
                val cdnService = retrofit.create(CdnService::class.java)
                NullChecks.nullChecks(cdnService)
                cdnService
            }
        }
	}
}

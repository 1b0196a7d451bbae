/*
 * Returns either the provided OnboardingView after a null check or a new QualityController. The
 * case is fixed by whichever public constructor was used.
 */
package app.di5

import app.onboarding.OnboardingView
import app.player.quality.QualityController
import app.controllers.Buffer2
import app.controllers.Callback2
import dagger.internal.Preconditions as NullChecks

class NavigationViewModelFactory private constructor(
    val caseIndex: Int,
    val firstProvider: javax.inject.Provider<*>,
    val secondProvider: Any,
) : dagger.internal.Factory<Any> {

    /**
     * Passing two providers selects case 1. Passing a KeyEventExtKt module first selects case 0,
     * and the module is stored where case 1 keeps its second provider.
     */
    constructor(abrAlgorithmProvider: dagger.internal.Provider<*>, mediaRepositoryProvider: dagger.internal.Provider<*>) : this(1, abrAlgorithmProvider, mediaRepositoryProvider)
    constructor(module: KeyEventExtKt, mainNavigationProvider: dagger.internal.Provider<*>) : this(0, mainNavigationProvider, module)

    override fun get(): Any {
        return when (caseIndex) {
            0 -> {
                val mainNavigation = firstProvider.get() as OnboardingView
                NullChecks.checkNotNull(mainNavigation)
                mainNavigation
            }

            else -> QualityController(
                firstProvider.get() as Buffer2,
                (secondProvider as javax.inject.Provider<*>).get() as Callback2,
            )
        }
    }
}

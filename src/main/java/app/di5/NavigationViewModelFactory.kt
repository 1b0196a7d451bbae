package app.di5

import app.onboarding.OnboardingView
import app.player.quality.QualityController
import app.controllers.Buffer2
import app.controllers.Callback2
import app.text2.NullChecks

class NavigationViewModelFactory private constructor(
    val caseIndex: Int,
    val firstProvider: tq.a_2<*>,
    val secondProvider: Any,
) : np.b_2<Any> {

    /**
     * The constructor used fixes caseIndex: two providers give 1, a module plus a provider gives
     * 0. In case 0, secondProvider holds the module.
     */
    constructor(abrAlgorithmProvider: np.d_2<*>, mediaRepositoryProvider: np.d_2<*>) : this(1, abrAlgorithmProvider, mediaRepositoryProvider)
    constructor(module: KeyEventExtKt, mainNavigationProvider: np.d_2<*>) : this(0, mainNavigationProvider, module)

    override fun get(): Any {
        return when (caseIndex) {
            0 -> {
                val mainNavigation = firstProvider.get() as OnboardingView
                NullChecks.nullChecks(mainNavigation)
                mainNavigation
            }

            else -> QualityController(
                firstProvider.get() as Buffer2,
                (secondProvider as tq.a_2<*>).get() as Callback2,
            )
        }
    }
}

package app.di5

import app.navigation2.DestinationNavigator
import app.onboarding.RootNavigation

class RootNavigationFactory(
    val module: KeyEventExtKt,
    rootNavigationProvider: np.d_2<RootNavigation>,
) : np.b_2<Any> {

    val rootNavigationProvider: tq.a_2<RootNavigation> = rootNavigationProvider

	/**
	 * Each call wraps the current RootNavigation in a new DestinationNavigator.
	 */
	override fun get(): Any {
		return DestinationNavigator(rootNavigationProvider.get())
    }
}

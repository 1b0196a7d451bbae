package app.di5

import app.navigation2.ProfileNavigator
import app.onboarding.RootNavigation

class RootNavigationFactory3(
    val module: KeyEventExtKt,
    rootNavigationProvider: np.d_2<RootNavigation>,
) : np.b_2<Any> {

    val rootNavigationProvider: tq.a_2<RootNavigation> = rootNavigationProvider

	override fun get(): Any {
		// Each call wraps the current RootNavigation in a new ProfileNavigator.
		return ProfileNavigator(rootNavigationProvider.get())
	}
}

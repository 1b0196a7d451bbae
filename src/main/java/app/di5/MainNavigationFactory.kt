package app.di5

import app.navigation2.MainTabNavigator
import app.onboarding.OnboardingView

class MainNavigationFactory(
    val module: KeyEventExtKt,
    mainNavigationProvider: np.d_2<OnboardingView>,
) : np.b_2<Any> {

    val mainNavigationProvider: tq.a_2<OnboardingView> = mainNavigationProvider

	override fun get(): Any {
		// Each call wraps the current OnboardingView in a new MainTabNavigator.
		return MainTabNavigator(mainNavigationProvider.get())
	}
}

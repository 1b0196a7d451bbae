/*
 * Builds a new MainTabNavigator on each get call, wrapping whatever OnboardingView the provider
 * returns at that time.
 */
package app.di5

import app.navigation2.MainTabNavigator
import app.onboarding.OnboardingView

class MainNavigationFactory(
    val module: KeyEventExtKt,
    mainNavigationProvider: dagger.internal.Provider<OnboardingView>,
) : dagger.internal.Factory<Any> {

    val mainNavigationProvider: javax.inject.Provider<OnboardingView> = mainNavigationProvider

	override fun get(): Any {
		return MainTabNavigator(mainNavigationProvider.get())
	}
}

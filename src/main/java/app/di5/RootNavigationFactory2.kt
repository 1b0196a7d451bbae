/*
 * Builds a new SplashNavigator on each get call, wrapping the FragmentNavigator its provider
 * returns at that moment.
 */
package app.di5

import app.navigation2.SplashNavigator
import app.onboarding.FragmentNavigator as RootNavigation

class RootNavigationFactory2(
    val module: KeyEventExtKt,
    rootNavigationProvider: dagger.internal.Provider<RootNavigation>,
) : dagger.internal.Factory<Any> {

    val rootNavigationProvider: javax.inject.Provider<RootNavigation> = rootNavigationProvider

	override fun get(): Any {
		return SplashNavigator(rootNavigationProvider.get())
	}
}

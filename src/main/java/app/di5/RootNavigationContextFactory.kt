/*
 * Builds a new VideoPlayerNavigator on each get call, passing the provided Context first and the
 * provided FragmentNavigator second.
 */
package app.di5

import android.content.Context
import app.navigation2.VideoPlayerNavigator
import app.onboarding.FragmentNavigator as RootNavigation

class RootNavigationContextFactory(
    val module: KeyEventExtKt,
    contextProvider: dagger.internal.Provider<Context>,
    rootNavigationProvider: dagger.internal.Provider<RootNavigation>,
) : dagger.internal.Factory<Any> {

    val contextProvider: javax.inject.Provider<Context> = contextProvider
    val rootNavigationProvider: javax.inject.Provider<RootNavigation> = rootNavigationProvider

	override fun get(): Any {
		return VideoPlayerNavigator(contextProvider.get(), rootNavigationProvider.get())
    }
}

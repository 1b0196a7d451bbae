package app.di5

import android.content.Context
import app.navigation2.VideoPlayerNavigator
import app.onboarding.RootNavigation

class RootNavigationContextFactory(
    val module: KeyEventExtKt,
    contextProvider: np.d_2<Context>,
    rootNavigationProvider: np.d_2<RootNavigation>,
) : np.b_2<Any> {

    val contextProvider: tq.a_2<Context> = contextProvider
    val rootNavigationProvider: tq.a_2<RootNavigation> = rootNavigationProvider

	/**
	 * Context goes first, then RootNavigation. A new navigator is built on every call.
	 */
	override fun get(): Any {
		return VideoPlayerNavigator(contextProvider.get(), rootNavigationProvider.get())
    }
}

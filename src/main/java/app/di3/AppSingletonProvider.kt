/*
 * One Provider class serves two singletons, with the branch chosen by the id fixed at
 * construction. Each get() call rebuilds or reads its value and runs a non-null check before
 * returning it.
 */
package app.di3

import dagger.internal.Factory as Provider
import dagger.internal.Preconditions
import java.time.Clock

/**
 * Provides the application of an [AppModule] for id 0, the system default [Clock] otherwise.
 */
class AppSingletonProvider(
    val module: Any,
    val id: Int,
) : Provider<Any> {

    override fun get(): Any {
        when (id) {
            0 -> {
                // When id is 0, module must be an AppModule, or the cast throws
                // ClassCastException.
                val application = (module as AppModule).application
                Preconditions.checkNotNull(application)
                return application
            }
            else -> {
                val clock = Clock.systemDefaultZone()
                Preconditions.checkNotNull(clock)
                return clock
            }
        }
    }
}

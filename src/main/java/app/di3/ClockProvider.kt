/*
 * Returns a Clock in the system default time zone on each get() call, after a non-null check.
 */
package app.di3

import dagger.internal.Factory as Provider
import dagger.internal.Preconditions
import java.time.Clock

class ClockProvider(
    val appModule: AppModule,
) : Provider<Clock> {

    override fun get(): Clock {
        val clock = Clock.systemDefaultZone()
        Preconditions.checkNotNull(clock)
        return clock
    }
}

/*
 * Gson ObjectConstructor that returns a new empty mutable list on each construct call, plus a
 * wall-clock helper.
 */
package app.util

import com.google.gson.internal.ObjectConstructor as ObjectFactory
import java.time.Clock
import java.time.Instant

object ListFactory : ObjectFactory<MutableList<Any>> {
    override fun construct(): MutableList<Any> {
        return mutableListOf()
    }

    /**
     * The default zone does not change the epoch milliseconds returned.
     */
    fun currentTimeMillis(): Long = Instant.now(Clock.systemDefaultZone()).toEpochMilli()
}

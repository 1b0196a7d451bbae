package app.di

import io.reactivex.functions.Function

/**
 * Maps each interval tick through [function] (the intro and recap markers: which one is active).
 */
class ActiveMarkerMapperFunction<R : Any>(private val function: (Long?) -> R) : Function<Long, R> {
    override fun apply(tick: Long): R = function(tick)
}

package app.di

import io.reactivex.functions.Function

/**
 * Maps each interval tick through [function] (one marker: whether the position is inside it).
 */
class MarkerMapperFunction<R : Any>(private val function: (Long?) -> R) : Function<Long, R> {
    override fun apply(tick: Long): R = function(tick)
}

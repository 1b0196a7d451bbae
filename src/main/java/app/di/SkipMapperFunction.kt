package app.di

import io.reactivex.functions.Function

/**
 * Maps each interval tick through [function] (the still-watching check: whether the position qualifies).
 */
class SkipMapperFunction<R : Any>(private val function: (Long?) -> R) : Function<Long, R> {
    override fun apply(tick: Long): R = function(tick)
}

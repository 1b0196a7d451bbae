package app.animation

import io.reactivex.functions.Function
import resource.Resource
import resource.ResourceStatus

/**
 * Wraps each loaded value as a SUCCESS resource.
 */
class LiveDataUpdate<T> : Function<T, Resource<T>> {
    override fun apply(value: T & Any): Resource<T> {
        return Resource(ResourceStatus.SUCCESS, value, null)
    }
}

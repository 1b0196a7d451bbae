package app.animation

import resource.Resource
import resource.ResourceStatus
import io.reactivex.functions.Function

/**
 * Function that maps a Throwable to an ERROR resource.
 */
class ErrorToResourceMapper : Function<Throwable, Resource<Any>> {

    override fun apply(error: Throwable): Resource<Any> {
        // Data is null; the throwable stays in the resource for observers to read.
        return Resource(ResourceStatus.ERROR, null, error)
    }
}

package app.browse2

import androidx.lifecycle.MutableLiveData as s
import io.reactivex.functions.Consumer
import resource.Resource
import resource.ResourceStatus

class LoadingConsumer<T>(
        private val target: Any,
        private val mode: Int
) : Consumer<T> {
    @Suppress("UNCHECKED_CAST")
    override fun accept(t: T) {
        when (mode) {
            // Modes 0 and 1 treat the target as a function, other modes as Resource live data; a
            // target of the wrong type throws ClassCastException here.
            0, 1 -> (target as (T) -> Unit)(t)
            // Other modes hold the loading live data; the emitted value only signals the start
            else -> (target as s<Resource<*>>).postValue(Resource(ResourceStatus.LOADING, null, null))
        }
    }
}

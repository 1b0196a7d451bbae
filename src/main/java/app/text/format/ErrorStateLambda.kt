package app.text.format

import androidx.lifecycle.s
import resource.Resource
import resource.ResourceStatus

internal class ErrorStateLambda(private val liveData: s<Resource<Any>>) :
    (Throwable) -> Unit {
    /**
     * Passes the throwable as the error of an ERROR Resource with no data.
     */
    override fun invoke(it: Throwable) {
        liveData.i(
            Resource(ResourceStatus.ERROR, null, it)
        )
    }
}

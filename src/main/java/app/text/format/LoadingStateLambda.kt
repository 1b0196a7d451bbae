package app.text.format

import androidx.lifecycle.s
import resource.Resource
import resource.ResourceStatus
import vp.b_2

internal class LoadingStateLambda(private val liveData: s<Resource<Any>>) :
    (b_2) -> Unit {
    /**
     * Ignores its argument and passes a LOADING Resource with no data or error.
     */
    override fun invoke(it: b_2) {
        liveData.i(Resource(ResourceStatus.LOADING, null, null))
    }
}

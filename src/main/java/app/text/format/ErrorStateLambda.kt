/*
 * Turns a Throwable into an ERROR Resource that holds the Throwable and no data, then posts it to
 * the held MutableLiveData.
 */
package app.text.format

import androidx.lifecycle.MutableLiveData as s
import resource.Resource
import resource.ResourceStatus

internal class ErrorStateLambda(private val liveData: s<in Resource<Nothing>>) :
    (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        liveData.postValue(
            Resource(ResourceStatus.ERROR, null, it)
        )
    }
}

/*
 * Receives an RxJava Disposable, does nothing with it, and posts a LOADING Resource with no data
 * and no error to the held MutableLiveData.
 */
package app.text.format

import androidx.lifecycle.MutableLiveData as s
import resource.Resource
import resource.ResourceStatus
import io.reactivex.disposables.Disposable as b_2

internal class LoadingStateLambda(private val liveData: s<in Resource<Nothing>>) :
    (b_2) -> Unit {
    override fun invoke(it: b_2) {
        liveData.postValue(Resource(ResourceStatus.LOADING, null, null))
    }
}

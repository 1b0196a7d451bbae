/*
 * Subscribe hook that ignores the disposable and posts a LOADING resource, with no data or error,
 * to profileLoadState.
 */
package app.profile3

import resource.Resource
import resource.ResourceStatus
import io.reactivex.disposables.Disposable as b_2

class LoadingStateSetter(
    private val vm: ProfileSelectionViewModel3
) : (b_2) -> Unit {
    override fun invoke(d: b_2) {
        vm.profileLoadState.postValue(Resource(ResourceStatus.LOADING, null, null))
    }
}

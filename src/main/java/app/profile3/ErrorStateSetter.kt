/*
 * Posts an ERROR resource holding the given throwable, with no data, to the view model's
 * profileLoadState.
 */
package app.profile3

import resource.Resource
import resource.ResourceStatus

class ErrorStateSetter(
    private val vm: ProfileSelectionViewModel3
) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        vm.profileLoadState.postValue(Resource(ResourceStatus.ERROR, null, e))
    }
}

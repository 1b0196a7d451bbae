/*
 * An RxJava Action that runs the caller's completion hook and then publishes the saved profile as
 * a SUCCESS resource.
 */
package app.profile3

import io.reactivex.functions.Action
import resource.Resource
import resource.ResourceStatus

class DataLoadedRunnable(private val onDataLoaded: () -> Unit, private val viewModel: ProfileSelectionViewModel3) : Action {
    override fun run() {
        // The hook runs before the post, so anything observing profileLoadState sees the state the
        // hook left behind.
        onDataLoaded()
        viewModel.profileLoadState.postValue(
            Resource(
                ResourceStatus.SUCCESS,
                viewModel.getSavedProfile(),
                null
            )
        )
    }
}

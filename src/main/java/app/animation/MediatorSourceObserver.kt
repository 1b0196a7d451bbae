package app.animation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer

/**
 * Hands every value of [source] on to [mediator]. LiveDataHelper adds one for its loading source
 * and one for its result source; [isLoadingSource] tells the two apart.
 */
class MediatorSourceObserver<T>(
    private val source: LiveData<T>,
    private val mediator: MediatorLiveData<T>,
    private val isLoadingSource: Boolean
) : Observer<T> {
    override fun onChanged(value: T) {
        mediator.value = value
    }
}

package app.eldalor

import androidx.annotation.MainThread
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

/**
 * LiveData for one-off events: each value set is delivered to one observer, once (see OwnerObserver).
 */
class LiveEvent<T> : MutableLiveData<T>() {

    val pending = AtomicBoolean(false)

    @Suppress("UNCHECKED_CAST")
    @MainThread
    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        super.observe(owner, OwnerObserver(this, observer as Observer<Any?>) as Observer<in T>)
    }

    /**
     * Sends an event that carries no value.
     */
    @MainThread
    fun trigger() {
        setValue(null)
    }

    @MainThread
    override fun setValue(value: T?) {
        pending.set(true)
        super.setValue(value)
    }
}

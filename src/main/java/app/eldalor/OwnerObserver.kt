/*
 * Forwards a change only if it can atomically switch the owner's pending flag from true to false,
 * so each pending event reaches one wrapped observer once.
 */
package app.eldalor

import androidx.lifecycle.Observer

class OwnerObserver(
    private val owner: LiveEvent<*>,
    private val observer: Observer<Any?>
) : Observer<Any?> {

    override fun onChanged(o: Any?) {
        if (owner.pending.compareAndSet(true, false))
            observer.onChanged(o)
    }
}

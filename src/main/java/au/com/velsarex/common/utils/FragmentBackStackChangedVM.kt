/*
 * Ties the back-stack listener to a fragment's lifecycle. Each FragmentBackStackChangedListener
 * observes its fragment, registers its BackStackChangedListener with the parent fragment manager
 * at ON_CREATE, and removes both at ON_DESTROY. The view model's SavedStateHandle holds the hidden
 * flag that listener reads and writes.
 */
package au.com.velsarex.common.utils

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import analytics.youbora.FragmentBackFunction

class FragmentBackStackChangedVM(val savedStateHandle: SavedStateHandle) : ViewModel() {

    /**
     * The caller keeps no reference, because the fragment's lifecycle holds the observer. An
     * observer added after creation is still sent ON_CREATE.
     */
    fun observeBackStackChanged(fragment: Fragment, onFragmentBack: FragmentBackFunction) {
        FragmentBackStackChangedListener(fragment, onFragmentBack)
    }

    inner class FragmentBackStackChangedListener(
        val fragment: Fragment,
        onFragmentBack: FragmentBackFunction
    ) : LifecycleEventObserver {

        /**
         * Created once per observer, so the object added at ON_CREATE is the same one removed at
         * ON_DESTROY.
         */
        var backStackListener = BackStackChangedListener(this, this@FragmentBackStackChangedVM, onFragmentBack)

        init {
            fragment.lifecycle.addObserver(this)
        }

        override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
            when (event) {
                Lifecycle.Event.ON_CREATE -> fragment.parentFragmentManager.addOnBackStackChangedListener(
                    backStackListener
                )
                Lifecycle.Event.ON_DESTROY -> {
                    fragment.parentFragmentManager.removeOnBackStackChangedListener(backStackListener)
                    fragment.lifecycle.removeObserver(this)
                }
                else -> {
                }
            }
        }
    }

}

/*
 * Calls back when a fragment returns to the top of its parent's back stack. On each back-stack
 * change it treats the last TaggedScreen fragment as the top one. It keeps a "hidden" flag in the
 * view model's SavedStateHandle.
 */
package au.com.velsarex.common.utils

import androidx.fragment.app.FragmentManager
import analytics.youbora.TaggedScreen
import analytics.youbora.FragmentBackFunction

class BackStackChangedListener(
    val listener: FragmentBackStackChangedVM.FragmentBackStackChangedListener,
    val viewModel: FragmentBackStackChangedVM,
    val onFragmentBack: FragmentBackFunction
) : FragmentManager.OnBackStackChangedListener {

    override fun onBackStackChanged() {
        listener.fragment.parentFragmentManager.fragments.filterIsInstance<TaggedScreen>()
            ?.also {
                if (it.isNotEmpty()) {
                    it[it.size - 1].also { topFragment ->
                        if (topFragment == listener.fragment) {
                            if (viewModel.savedStateHandle.get<Boolean>("key_is_fragment_hidden") == true) {
                                onFragmentBack.invoke()
                            }
                        }

                        viewModel.savedStateHandle.set("key_is_fragment_hidden", topFragment != listener.fragment)
                    }
                }
            }
    }
}

/*
 * When invoked, it wraps the screen's backStackVMFactory in a SavedStateViewModelFactory bound to
 * the fragment and asks ViewModelProviderHelper for a FragmentBackStackChangedVM through it.
 */
package analytics.youbora

import androidx.fragment.app.Fragment
import au.com.velsarex.common.utils.FragmentBackStackChangedVM
import app.eldalor.SavedStateViewModelFactory
import viewmodels.ViewModelProviderHelper

internal class BackStackViewModelFactory(
  private val fragment: Fragment,
  private val screen: TaggedScreen
) : Function0<FragmentBackStackChangedVM> {

  override fun invoke(): FragmentBackStackChangedVM {
    val myVMFactory = screen.backStackVMFactory
    val factory = SavedStateViewModelFactory(myVMFactory, fragment, null)
    return ViewModelProviderHelper.get(fragment, factory, FragmentBackStackChangedVM::class.java)
  }
}

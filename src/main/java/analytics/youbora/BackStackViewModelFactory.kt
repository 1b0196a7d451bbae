package analytics.youbora

import androidx.fragment.app.Fragment
import au.com.velsarex.common.utils.FragmentBackStackChangedVM
import app.eldalor.SavedStateViewModelFactory
import app.eldalor.ViewModelCreator

internal class BackStackViewModelFactory(
  private val fragment: Fragment,
  private val screen: TaggedScreen
) : Function0<FragmentBackStackChangedVM> {

  override fun invoke(): FragmentBackStackChangedVM {
    // The factory is read at call time, not at construction, so a later change to it is picked up.
    val myVMFactory = screen.fragmentBackStackChangedVMFactory
    val factory = SavedStateViewModelFactory(myVMFactory, fragment, null)
    return ViewModelCreator.create(fragment, factory, FragmentBackStackChangedVM::class.java)
  }
}

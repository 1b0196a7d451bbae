package analytics.youbora

import android.os.Bundle
import androidx.fragment.app.Fragment
import au.com.velsarex.common.utils.FragmentBackStackChangedVMFactory

/**
 * Base of the app's screens. It watches the parent back stack and calls onFragmentBack when the
 * screen comes back to the top.
 */
abstract class TaggedScreen : Fragment() {

    lateinit var backStackVMFactory: FragmentBackStackChangedVMFactory

    private val fragmentBackStackChangedVM by lazy(BackStackViewModelFactory(this, this))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        fragmentBackStackChangedVM.observeBackStackChanged(this, FragmentBackFunction(this))
    }

    fun onFragmentBack() {
        onScreenVisible()
    }

    open fun onScreenVisible() {
    }
}

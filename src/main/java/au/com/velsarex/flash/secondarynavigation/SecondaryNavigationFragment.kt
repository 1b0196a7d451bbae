/*
 * A fragment that shows a tab strip over a view pager of secondary navigation pages. The binding
 * is created in onCreateView and used in onViewCreated, where the pager gets its adapter, opens on
 * the MY_FLASH tab, and is then linked to the tabs.
 */
package au.com.velsarex.flash.secondarynavigation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import au.com.velsarex.core.extensions.viewBinding
import au.com.velsarex.flash.R
import au.com.velsarex.flash.databinding.FragmentSecondaryNavigationBinding

class SecondaryNavigationFragment : Fragment() {

    /**
     * Delegate-backed binding, assigned once the view is inflated and valid only while it exists.
     */
    private var binding: FragmentSecondaryNavigationBinding by viewBinding()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_secondary_navigation, container, false).also {
            binding = FragmentSecondaryNavigationBinding.bind(it)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        with(binding.secondaryNavigationPager) {
            // The child fragment manager keeps the page fragments inside this fragment's
            // lifecycle.
            adapter = SecondaryNavigationPagerAdapter(childFragmentManager)
            // The enum ordinal is used as the page index, so Tab's order must match the adapter's
            // page order; false skips the scroll animation.
            setCurrentItem(SecondaryNavigationPagerAdapter.Tab.MY_FLASH.ordinal, false)
        }

        // Called after the adapter is set, so the tabs are built from its pages.
        binding.secondaryNavigationTabs.setupWithViewPager(binding.secondaryNavigationPager)
    }
}

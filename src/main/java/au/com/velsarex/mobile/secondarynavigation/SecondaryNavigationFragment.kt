/*
 * Inflates a tabbed screen whose ViewPager gets a TabPagerAdapter on the child fragment manager,
 * then links a TabLayout to that pager. A tab listener gives the selected or reselected tab's
 * label the semi-bold font and the unselected tab's label the regular font. The binding lives in a
 * view-lifecycle-aware property, so it is set in onCreateView before onViewCreated reads it. The
 * first tab is selected last, after the listener is in place.
 */
package au.com.velsarex.mobile.secondarynavigation

import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.children
import androidx.fragment.app.Fragment
import au.com.velsarex.flash.R
import au.com.velsarex.mobile.databinding.FragmentSecondaryNavigationBinding
import au.com.velsarex.utils.extensions.viewLifecycleAwareProperty
import com.google.android.material.tabs.TabLayout
import app.tabs.TabPagerAdapter

class SecondaryNavigationFragment : Fragment() {

    /**
     * Assigned in onCreateView and tied to the view lifecycle rather than the fragment's.
     */
    private var binding: FragmentSecondaryNavigationBinding by viewLifecycleAwareProperty()

    /**
     * Lazy, so the font is loaded on the first tab event and not while resources may be
     * unavailable during construction.
     */
    private val gibsonRegular by lazy { resources.getFont(R.font.gibson_regular) }
    private val gibsonSemiBold by lazy { resources.getFont(R.font.gibson_semi_bold) }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = FragmentSecondaryNavigationBinding.inflate(inflater, container, false).run {
        binding = this
        binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding.viewPager) {
            adapter = TabPagerAdapter(childFragmentManager)
        }
        // This creates the tabs from the adapter's pages and keeps tab and page selection in step.
        binding.tabLayout.setupWithViewPager(binding.viewPager)
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                setTabTypeface(tab, gibsonSemiBold)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                setTabTypeface(tab, gibsonRegular)
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
                setTabTypeface(tab, gibsonSemiBold)
            }

            // Uses the first TextView child of the tab's view; if the tab, its view or such a
            // child is missing, nothing changes.
            private fun setTabTypeface(tab: TabLayout.Tab?, typeface: Typeface) {
                (tab?.view?.children?.firstOrNull { view -> view is TextView } as? TextView)?.typeface =
                    typeface
            }

        })
        // Tabs were already selected by setupWithViewPager before the listener existed, so
        // selecting tab 0 again fires the listener, or its reselect callback, to apply the
        // semi-bold font; it does nothing when there are no tabs.
        binding.tabLayout.getTabAt(0)?.select()
    }
}

/*
 * Gives one page per HomeTab value, in declaration order, titled by that value; any position
 * outside that range throws.
 */
package app.tabs

import androidx.fragment.app.FragmentManager
import androidx.fragment.app.r0_2
import app.home.HomeTab

class TabPagerAdapter(fm: FragmentManager) : r0_2(fm) {
    override fun getCount(): Int = HomeTab.values().size

    override fun getPageTitle(position: Int): CharSequence = HomeTab.values()[position].title()

}

/*
 * Handles top bar menu clicks for a content detail screen: the search action records a screen view
 * and announces global search through the view model's main navigation.
 */
package app.ui.page

import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import app.search.GlobalSearchNavigator
import au.com.velsarex.flash.R

class MenuItemClickListener(private val contentDetailFragment: ContentDetailFragment) :
    Toolbar.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem): Boolean {
        with(contentDetailFragment) {
            if (item.itemId == R.id.action_search) {
                with(viewModel) {
                    trackScreenView()
                    GlobalSearchNavigator.announceGlobalSearch(mainNavigation)
                }
            }
        }

        // Returns true for every item, search or not, so each click is reported as handled.
        return true
    }
}

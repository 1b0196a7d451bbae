package app.menu

import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import app.search.GlobalSearchNavigator
import app.ui.categorydetail.CategoryDetailFragment
import au.com.velsarex.flash.R

/**
 * Top bar menu of the category screen: the search action tracks the screen and opens search.
 */
class MenuItemClickListener(private val categoryDetailFragment: CategoryDetailFragment) :
    Toolbar.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_search) {
            with(categoryDetailFragment.viewModel) {
                trackScreenView()
                GlobalSearchNavigator.announceGlobalSearch(mainNavigation)
            }
        }
        // Every item counts as handled.
        return true
    }
}

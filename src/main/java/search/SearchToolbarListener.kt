package search

import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import app.genre.GenreFragment
import app.search.GlobalSearchNavigator
import au.com.velsarex.flash.R

/**
 * Top bar menu of the genre screens: the search action tracks the screen and opens search.
 */
class SearchToolbarListener(private val fragment: GenreFragment) : Toolbar.OnMenuItemClickListener {

    override fun onMenuItemClick(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_search) {
            with(fragment.viewModel) {
                trackScreenView()
                GlobalSearchNavigator.announceGlobalSearch(mainNavigation)
            }
        }
        // Every item counts as handled.
        return true
    }
}

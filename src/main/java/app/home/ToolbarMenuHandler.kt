/*
 * Serves two unrelated roles depending on its target: a toolbar menu listener for a
 * LandingPageFragment, and a cursor function that fills a map of metadata sets keyed by id. Each
 * role casts the target, so using the wrong role for a target throws a ClassCastException.
 */
package app.home

import android.database.Cursor
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import app.search.GlobalSearchNavigator
import au.com.velsarex.flash.R
import persistence.EventStore

class ToolbarMenuHandler(private val target: Any) : Toolbar.OnMenuItemClickListener,
    EventStore.Function<Cursor, Any?> {

    override fun apply(cursor: Cursor): Any? {
        // groups the string pairs of each row by the id in the first column
        @Suppress("UNCHECKED_CAST")
        val metadataById = target as MutableMap<Long, MutableSet<EventStore.Metadata>>
        // The first row for an id creates its set, and later rows with that id add to the same
        // set; the function always returns null.
        while (cursor.moveToNext()) {
            val id = cursor.getLong(0)
            var metadata = metadataById[id]
            if (metadata == null) {
                metadata = HashSet()
                metadataById[id] = metadata
            }
            metadata.add(EventStore.Metadata(cursor.getString(1), cursor.getString(2)))
        }
        return null
    }

    override fun onMenuItemClick(item: MenuItem): Boolean {
        val landingPageFragment = target as LandingPageFragment
        when (item.itemId) {
            R.id.action_menu -> landingPageFragment.viewModel.mainNavigation.showNext()
            R.id.action_search -> {
                val viewModel = landingPageFragment.viewModel
                viewModel.trackScreenView()
                GlobalSearchNavigator.announceGlobalSearch(viewModel.mainNavigation)
            }
        }
        // Returns true for every item, so each click, even on an unknown id, is reported as
        // handled.
        return true
    }
}

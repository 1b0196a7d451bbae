/*
 * Adds bottom spacing under every tile in the last row of the search results grid, so the final
 * row is not flush with the list's end.
 */
package app.mediaitems

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import au.com.velsarex.flash.R

class SearchResultsBottomSpacing : RecyclerView.ItemDecoration()
{
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    )
    {
        val position = parent.getChildAdapterPosition(view)
        // Views with no adapter position, such as ones being removed, get no offset.
        if (position == RecyclerView.NO_POSITION)
        {
            return
        }

        val columns = view.resources.getInteger(R.integer.search_result_grid_span)
        val itemCount = parent.adapter?.itemCount ?: 0
        val fullRowCount = itemCount / columns
        val returnEarly = itemCount % columns == 0
        // With 3 columns and 7 items, fullRowCount is 2 with remainder 1, so the last row starts
        // at 6; with 6 items it starts at (2 - 1) * 3 = 3.
        val lastFullRowPosition = (if (returnEarly) fullRowCount - 1 else fullRowCount) * columns

        if (position >= lastFullRowPosition)
        {
            outRect.bottom = view.resources
                .getDimension(R.dimen.search_result_list_bottom_spacing).toInt()
        }
    }
}

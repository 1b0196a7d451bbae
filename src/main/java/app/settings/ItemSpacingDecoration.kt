/*
 * Gives each grid item the tile horizontal margin on the left, and every item whose view type is
 * not the summary header layout also gets it on the right plus a top margin.
 */
package app.settings

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import au.com.velsarex.flash.R

/**
 * Applies the favourites tile margins; the summary header only gets the left margin.
 */
class ItemSpacingDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        // View types are compared with a layout resource id, and a missing adapter yields null,
        // which is treated as a non-header item.
        val type = parent.adapter?.getItemViewType(parent.getChildAdapterPosition(view))
        outRect.left = view.resources.getDimensionPixelSize(R.dimen.favourites_tab_tile_horizontal_margin)
        if (type != R.layout.layout_onboarding_summary_header) {
            outRect.right = view.resources.getDimensionPixelSize(R.dimen.favourites_tab_tile_horizontal_margin)
            outRect.top = view.resources.getDimensionPixelSize(R.dimen.favourites_tab_tile_top_margin)
        }
    }
}

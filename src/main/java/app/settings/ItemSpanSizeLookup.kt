package app.settings

import androidx.recyclerview.widget.GridLayoutManager
import profile.onboarding.SectionHeaderItem

/**
 * Span size lookup for the profiles grid that reads each position's span size from the
 * pre-built list of [SectionHeaderItem].
 *
 * @property items The section header items shown in the grid
 */
class ItemSpanSizeLookup(private val items: List<SectionHeaderItem>) : GridLayoutManager.SpanSizeLookup() {
    /**
     * The position indexes items directly, so the list must match the adapter's count and order,
     * or this throws.
     */
    override fun getSpanSize(position: Int): Int = items[position].spanCount
}

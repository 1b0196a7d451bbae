/*
 * Gives each grid position its item's spanCount; the list must match the adapter's positions
 * exactly.
 */
package app.preferences

import androidx.recyclerview.widget.GridLayoutManager
import profile.onboarding.SectionHeaderItem

class PreferenceSpanSizeLookup(private val items: List<SectionHeaderItem>) : GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int {
        return items[position].spanCount
    }
}

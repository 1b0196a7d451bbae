package tabs

import app.ui.content.TitledItem
import com.google.android.material.tabs.TabLayout

/**
 * Adds the tab of a carousel section's tab header (see addStickyTab).
 */
object AgentHeaders {
    fun addTab(parent: TabLayout, tab: TitledItem, selected: Boolean) {
        parent.addStickyTab(tab, selected)
    }
}

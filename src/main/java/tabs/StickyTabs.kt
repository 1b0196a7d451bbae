package tabs

import app.ui.content.TitledItem
import com.google.android.material.tabs.TabLayout

/**
 * Adds a tab for a sticky header item: its title as text, its label as tag (the tag
 * OnTabSelectedListener callers read back).
 */
fun TabLayout.addStickyTab(item: TitledItem, selected: Boolean) {
    addTab(newTab().setText(item.title).setTag(item.label()), selected)
}

/*
 * Selects the tab at a fixed position when run, so the selection can be posted to run later; a
 * position with no tab does nothing.
 */
package cylanex

import au.com.velsarex.widgets.core.CenteredTabLayout

internal class TabSelectRunnable(
    private val tabLayout: CenteredTabLayout,
    private val position: Int
) : Runnable {
    override fun run() {
        tabLayout.getTabAt(position)?.select()
    }
}

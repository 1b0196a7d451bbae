/*
 * Holds two small Runnables: one selects the tab the model flags as selected, and one passes a
 * stored error to a callback.
 */
package app.sections

import app.carousel.TagsCarouselSectionUiModel
import au.com.velsarex.widgets.core.CenteredTabLayout
import callbacks.Callback
import errors.UError

class TabSelectRunnable(private val tabs: List<TagsCarouselSectionUiModel.Tab>,
                        private val tabLayout: CenteredTabLayout) : Runnable {
    override fun run() {
        val selectedIndex = tabs.indexOfFirst { it.isSelected }
        // indexOfFirst returns -1 when no tab is flagged, which leaves the layout untouched;
        // getTabAt can also return null.
        if (selectedIndex != -1) {
            tabLayout.getTabAt(selectedIndex)?.select()
        }
    }
}

class ErrorCallbackRunnable(private val callback: Callback,
                            private val uError: UError) : Runnable {
    override fun run() {
        callback.onError(uError)
    }
}

package app.ui.page

import au.com.velsarex.widgets.core.CenteredTabLayout
import app.carousel.TagsCarouselSectionUiModel

/**
 * Selects the tab of [tabLayout] at the position of the first tab that [uiModel] marks as
 * selected, if there is one.
 */
class SelectFirstTabRunnable(
    private val uiModel: TagsCarouselSectionUiModel,
    private val tabLayout: CenteredTabLayout
) : Runnable {
    override fun run() {
        // indexOfFirst gives -1 when no tab is selected; that case, or an index with no tab,
        // selects nothing.
        uiModel.tabs.indexOfFirst { it.isSelected }
            .takeIf { it != -1 }
            ?.let { selectedIndex ->
                tabLayout.getTabAt(selectedIndex)?.select()
            }
    }
}

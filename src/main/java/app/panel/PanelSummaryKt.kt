/*
 * Builds a navigation menu carousel from a panel, with one tile per content, each tile navigating
 * to that content's destination with replaceCurrentPage applied.
 */
package app.panel

import app.carousel.NavMenuCarouselSectionUiModel
import app.content3.ContentPanelModel
import analytics.youbora.ContentClickEvent
import app.navigation.ContentNavigationDestination

fun ContentPanelModel.toPanelSummary(
    isSticky: Boolean,
    replaceCurrentPage: Boolean
): NavMenuCarouselSectionUiModel {
    // The title shows only when sticky, and isLoading stays true while the panel has no contents.
    // Each content's destination is hard-cast to ContentNavigationDestination, which throws for
    // any other destination type.
    return NavMenuCarouselSectionUiModel(
        id = id,
        title = if (isSticky) title else "",
        isLoading = contents.isEmpty(),
        items = contents.map { content ->
            val navDestination = content.navDestination as ContentNavigationDestination
            NavMenuCarouselSectionUiModel.NavMenuTile(
                id = content.id,
                title = content.title,
                isSelected = content.isTagActive,
                imageUrl = content.images.menuItem,
                imageUrlSelected = content.images.menuItemSelected,
                clickEvent = ContentClickEvent(
                    navDestination = navDestination.copy(replaceCurrentPage = replaceCurrentPage),
                )
            )
        },
        isSticky = replaceCurrentPage
    )
}

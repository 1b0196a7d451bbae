package app.panel

import app.carousel.NavMenuCarouselSectionUiModel
import app.content3.ContentPanelModel
import analytics.youbora.ContentClickEvent
import navigation.ContentNavigationDestination

fun ContentPanelModel.toPanelSummary(
    isSticky: Boolean,
    replaceCurrentPage: Boolean
): NavMenuCarouselSectionUiModel {
    // The header shows only for sticky panels. The section's isSticky flag and each tile's
    // replaceCurrentPage both come from replaceCurrentPage.
    return NavMenuCarouselSectionUiModel(
        id = id,
        header = if (isSticky) title else "",
        isEmpty = contents.isEmpty(),
        items = contents.map { content ->
            val navDestination = content.navDestination as ContentNavigationDestination
            NavMenuCarouselSectionUiModel.NavMenuTile(
                id = content.id,
                title = content.title,
                isActive = content.isTagActive,
                iconPlaceHolder = content.images.menuItem,
                iconUrl = content.images.menuItemSelected,
                clickEvent = ContentClickEvent(
                    navDestination = navDestination.copy(replaceCurrentPage = replaceCurrentPage),
                )
            )
        },
        isSticky = replaceCurrentPage
    )
}

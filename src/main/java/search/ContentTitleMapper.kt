/*
 * Turns a carousel tile into title text for search analytics. The cast throws if the click event
 * is not a ContentClickEvent.
 */
package search

import analytics.youbora.ContentClickEvent
import app.carousel.StandardCarouselSectionUiModel
import app.navigation.ContentNavigationDestination

object ContentTitleMapper : (StandardCarouselSectionUiModel.StandardCarouselTile) -> String {

    override fun invoke(standardCarouselTile: StandardCarouselSectionUiModel.StandardCarouselTile): String {
        val destination = (standardCarouselTile.clickEvent as ContentClickEvent).navDestination
        // A blank asset id yields the first query value, or "" when the map is empty.
        return if (destination is ContentNavigationDestination && destination.assetId.isBlank()) {
            destination.queryMap.values.firstOrNull() ?: ""
        } else {
            // The part before the first underscore, e.g. "drama_123" gives "drama".
            standardCarouselTile.id.split("_").firstOrNull() ?: standardCarouselTile.id
        }
    }

}

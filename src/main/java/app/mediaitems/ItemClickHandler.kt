/*
 * Handles clicks on search result tiles: it hides the keyboard, logs a search result click for
 * content clicks that carry standard tracking data, then sends the click to content or video
 * navigation on the owner's view model. Events that are not a ContentClickEvent only hide the
 * keyboard.
 */
package app.mediaitems

import analytics.AnalyticsEvent
import analytics.youbora.ContentClickEvent
import analytics.youbora.TrackingData
import app.carousel5.ButtonClickEvent
import app.navigation.ContentNavigationDestination
import app.navigation.VideoNavigationDestination
import au.com.velsarex.common.utils.hideKeyboard

class ItemClickHandler(val owner: SearchFragment) : (ButtonClickEvent) -> Unit {

    override fun invoke(clickEvent: ButtonClickEvent) {
        owner.hideKeyboard()
        (clickEvent as? ContentClickEvent)?.run {
            (contentTrackingData as? TrackingData.StandardContentTrackingData)?.apply {
                // The tile type is lowercased with underscores turned into hyphens, so
                // FEATURED_SHOW is logged as featured-show.
                owner.viewModel.analyticsManager.trackAction(
                    AnalyticsEvent.SearchTrackingEvent.SearchResultClickEvent(
                        searchPosition = scrollXPosition,
                        searchTileLabel = tileLabel,
                        searchTileType = tileType.lowercase().replace("_", "-"),
                        searchTileProvider = provider,
                        searchTileTagLabel = titleTagLabel,
                    ),
                )
            }
            // Other destination types, and video destinations that are not playable, cause no
            // navigation, though the analytics event has already been sent.
            when (val destination = navDestination) {
                is ContentNavigationDestination -> {
                    owner.viewModel.contentNavigation.onResult(destination)
                }

                is VideoNavigationDestination -> {
                    if (destination.isPlayable) {
                        owner.viewModel.videoNavigation.onContentLoaded(destination)
                    }
                }
            }
        }
    }
}

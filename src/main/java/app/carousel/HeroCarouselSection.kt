/*
 * Holds the immutable data for a hero carousel section: its tiles, logo visibility, page type,
 * autoscroll settings and data state. Each tile carries display text, image URLs, colours, cast
 * and crew, resume progress and a list of action buttons. Tiles are never changed in place;
 * toggling a watchlist button builds a new tile with one button swapped for a copy whose active
 * flag is flipped, at the same position.
 */
package app.carousel

import app.carousel5.ButtonClickEvent
import app.carousel5.WatchlistClickEvent
import app.ui.content.Identifiable
import app.ui.content.PageType
import app.ui.content.ScreenSize

data class HeroCarouselSection(
    override val id: String,
    val items: List<Tile>,
    val isLogoVisible: Boolean,
    val parentPageType: PageType,
    val autoscrollInterval: Int,
    val autoscrollEnabled: Boolean,
    val dataState: DataState,
) : CarouselSection {
    data class Tile(
        override val id: String,
        val titleText: String,
        val titleTextSize: ScreenSize,
        val headline: String,
        val headlineTag: String,
        val linearProviderLogoUrl: String,
        val infoText: String,
        val qualityBadgeUrl: String,
        val shouldDisplayUpsell: Boolean,
        val parentPageType: PageType,
        val mainColor: String,
        val gradientColor: String,
        val showHeadlineIcon: Boolean,
        val titleLines: List<CarouselSection.Line>,
        val statusText: String,
        val synopsisText: String,
        val synopsisMaxLines: Int,
        val tagsText: String,
        val tagLine: String,
        val castCrew: List<Pair<String, String>>,
        val portraitImageUrl: String,
        val landscapeImageUrl: String,
        val buttons: List<Button>,
        val showButtons: Boolean,
        val resumeText: String,
        val resumePercentage: Int,
    ) : Identifiable {
        // Returns a copy in which the watchlist button carrying this click event has its active flag flipped.
        fun toggleWatchlist(clickEvent: WatchlistClickEvent): Tile {
            // A match needs both the WATCHLIST type and a click event equal to the one passed;
            // with no match the same tile instance is returned unchanged.
            val tileToToggle = buttons.firstOrNull {
                it.type == Button.ButtonType.WATCHLIST && it.clickEvent == clickEvent
            } ?: return this

            val index = buttons.indexOf(tileToToggle)
            val removedWithIndex = tileToToggle to index
            // The new flag negates the passed event's flag, so an active true becomes false.
            val inverse = !clickEvent.active
            val newButton = Button(
                tileToToggle.text,
                tileToToggle.type,
                WatchlistClickEvent(
                    clickEvent.sourceId,
                    clickEvent.watchlistUrl,
                    inverse,
                    clickEvent.trackingData
                )
            )
            val newList = buttons
                .toMutableList()
                .apply {
                    // The match is removed and the replacement is inserted at its saved index, so
                    // the button keeps its place, e.g. index 2 of 4 stays at 2.
                    remove(removedWithIndex.first)
                    add(removedWithIndex.second, newButton)
                }

            return copy(buttons = newList)
        }
    }

    /**
     * toggleWatchlist only finds buttons whose type is WATCHLIST.
     */
    data class Button(
        val text: String,
        val type: ButtonType,
        val clickEvent: ButtonClickEvent
    ) {
        enum class ButtonType {
            MAIN, LIVE, START, RESUME, WATCHLIST, COMING_SOON, UNKNOWN
        }
    }
}

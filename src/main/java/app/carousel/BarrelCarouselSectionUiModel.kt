/*
 * Immutable UI state for a carousel section: a title, a loading flag and indexed tiles, each
 * carrying a click event and page type.
 */
package app.carousel

import app.carousel5.ButtonClickEvent
import app.ui.content.Identifiable
import app.ui.content.PageType

data class BarrelCarouselSectionUiModel(
    override val id: String,
    val isLoading: Boolean,
    val title: String,
    val items: List<Tile>,
) : CarouselSection {

    data class Tile(
        override val id: String,
        val index: Int,
        val title: String,
        val clickEvent: ButtonClickEvent,
        val pageType: PageType
    ) : Identifiable
}

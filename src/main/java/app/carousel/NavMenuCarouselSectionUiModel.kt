/*
 * Holds the immutable state of a navigation menu section made of image tiles. Each tile has its
 * own selected flag, separate normal and selected image URLs, and a click event.
 */
package app.carousel

import app.carousel5.ButtonClickEvent
import app.ui.content.Identifiable

data class NavMenuCarouselSectionUiModel(override val id: String,
                                         val isLoading: Boolean,
                                         val isSticky: Boolean,
                                         val items: List<NavMenuTile>,
                                         val title: String) : CarouselSection {
  data class NavMenuTile(override val id: String,
                         val title: String,
                         val isSelected: Boolean,
                         val imageUrl: String,
                         val imageUrlSelected: String,
                         val clickEvent: ButtonClickEvent) : Identifiable {

  /**
   * Returns a copy and leaves this tile unchanged. Only this tile's flag changes, while other
   * tiles in the section's items keep theirs.
   */
  fun withSelected(isSelected: Boolean): NavMenuTile = copy(isSelected = isSelected)
}

}

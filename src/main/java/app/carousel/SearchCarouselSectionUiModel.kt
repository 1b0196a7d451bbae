/*
 * Holds the immutable state of a search results section, reusing the standard tile type for its
 * items. It keeps resultCount apart from items, so nothing here makes them match.
 */
package app.carousel

data class SearchCarouselSectionUiModel(override val id: String,
                                        val title: String,
                                        val isLoading: Boolean,
                                        val items: List<StandardCarouselSectionUiModel.StandardCarouselTile>,
                                        val query: String,
                                        val resultCount: Int) : CarouselSection {
}

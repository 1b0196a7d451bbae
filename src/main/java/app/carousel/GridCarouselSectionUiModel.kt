/*
 * Carousel section of standard carousel tiles, with a title and loading and last-section flags.
 */
package app.carousel

import app.carousel.StandardCarouselSectionUiModel.StandardCarouselTile

data class GridCarouselSectionUiModel(
    override val id: String,
    val title: String,
    val isLoading: Boolean,
    val isLastSection: Boolean,
    val items: List<StandardCarouselTile>
) : CarouselSection

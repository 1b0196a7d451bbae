/*
 * Event mapping each carousel section to its current scroll position.
 */
package app.carousel5

import app.carousel.CarouselSection
import app.ui.content.CarouselPosition

data class CarouselScrollEvent(val positionMap: Map<CarouselSection, CarouselPosition>)

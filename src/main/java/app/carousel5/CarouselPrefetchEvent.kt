/*
 * Event holding the carousel section whose content should be prefetched.
 */
package app.carousel5

import app.carousel.CarouselSection

data class CarouselPrefetchEvent(val uiModel: CarouselSection)

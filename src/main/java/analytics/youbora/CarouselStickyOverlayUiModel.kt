/*
 * Immutable state for a carousel sticky overlay: visibility, image and title.
 */
package analytics.youbora

data class CarouselStickyOverlayUiModel(val carouselStickyOverlayIsVisible: Boolean, val carouselStickyOverlayImage: String, val carouselStickyOverlayTitle: String)

/*
 * Tab click event identifying the tab by section id and tag.
 */
package app.carousel5

data class CarouselTabClickEvent(val sectionId: String, val tabTag: String) : ButtonClickEvent

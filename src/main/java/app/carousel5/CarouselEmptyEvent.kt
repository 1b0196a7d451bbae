/*
 * Click event that carries no data; a single shared instance.
 */
package app.carousel5

object CarouselEmptyEvent : ButtonClickEvent

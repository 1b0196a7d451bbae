/*
 * Common type for carousel sections; Line pairs text with a screen size.
 */
package app.carousel

import app.ui.content.Identifiable
import app.ui.content.ScreenSize

interface CarouselSection : Identifiable {
    data class Line(val text: String, val size: ScreenSize)
}

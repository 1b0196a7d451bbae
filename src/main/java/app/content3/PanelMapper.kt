/*
 * Converts a panel title line into a carousel line, mapping the three known title sizes to screen
 * sizes and anything else to UNKNOWN.
 */
package app.content3

import app.carousel.CarouselSection
import app.ui.content.ScreenSize

internal fun ContentPanelModel.Line.toModel(): CarouselSection.Line {
    return CarouselSection.Line(
        text = text,
        size = when (size) {
            ContentPanelModel.TitleSize.SMALL -> ScreenSize.SMALL
            ContentPanelModel.TitleSize.MEDIUM -> ScreenSize.MEDIUM
            ContentPanelModel.TitleSize.LARGE -> ScreenSize.LARGE
            else -> ScreenSize.UNKNOWN
        },
    )
}

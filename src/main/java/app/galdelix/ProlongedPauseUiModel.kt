/*
 * Holds the display data for the prolonged pause content: texts with their ScreenSize values, logo
 * URL, color, flags and synopsis line limit.
 */
package app.galdelix

import app.ui.content.ScreenSize

data class ProlongedPauseUiModel(
    val titleText: String,
    val titleTextSize: ScreenSize,
    val headline: String,
    val headlineTag: String,
    val linearProviderLogoUrl: String,
    val infoText: String,
    val color: String,
    val showHeadLineIcon: Boolean,
    val titleLines: List<Line>,
    val subtitle: String,
    val infoSeparator: String,
    val synopsis: String,
    val synopsisMaxLines: Int
) {
    /**
     * Pairs one title line's text with its own size, so each line can be sized separately.
     */
    data class Line(
        val text: String,
        val size: ScreenSize,
    )
}

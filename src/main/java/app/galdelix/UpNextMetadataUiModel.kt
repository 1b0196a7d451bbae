/*
 * Holds the texts, text size, colour string and logo URL that UpNextMetadataView.setMetadataModel
 * puts on screen.
 */
package app.galdelix

import app.ui.content.ScreenSize

data class UpNextMetadataUiModel(
    val titleText: String,
    val titleTextSize: ScreenSize,
    val headline: String,
    val headlineTag: String,
    val linearProviderLogoUrl: String,
    val infoText: String,
    val headlineIconColor: String,
    val subtitle: String,
    val isFeatureFilm: Boolean = false,
)

/*
 * Turns combined content, display type and metadata into the HUD's view state. It picks a quality
 * image URL into tags, strips quality markers from infoText and reads the watchlist button. It
 * then stores the watchlist URL on the view model and publishes either Success or Empty.
 */
package app.hud.details

import app.content3.ContentPanelModel
import app.content3.toModel
import app.quality.DisplayType
import au.com.velsarex.domain.metadata.MetadataModel

class HudDetailsHandler(
  private val viewModel: ContentDetailsViewModel
) : Function1<Triple<ContentPanelModel.Content, DisplayType, MetadataModel>, Unit> {

  override fun invoke(
    triple: Triple<
        ContentPanelModel.Content,
        DisplayType, MetadataModel>
  ) {
    val (hudContentDetails, qualityOptionsType, metadata) = triple
    val hudUhdImage = metadata.absoluteUrls.hudUhdImage
    val hudHdImage = metadata.absoluteUrls.hudHdImage
    // A UHD display with "UHD" in infoText gets the UHD image. Otherwise any "HD" match, which
    // "UHD" and "FHD" also satisfy, gets the HD image, so "UHD" on a non-UHD display yields
    // hudHdImage. With neither match, tags is empty.
    val tagsFormattedToJustValue = when {
      qualityOptionsType == DisplayType.DISPLAY_UHD && hudContentDetails.infoText.contains("UHD") -> {
        hudUhdImage
      }
      hudContentDetails.infoText.contains("HD") -> {
        hudHdImage
      }
      else -> ""
    }
    val hudContentDetails1 = hudContentDetails.copy(
        tags = tagsFormattedToJustValue
    )

    val watchlistButton =
      hudContentDetails1.buttons.firstOrNull { it.type == ContentPanelModel.Button.ButtonType.WATCHLIST }
    // The longer markers go first so the "HD" pass does not leave "UHD" as "U"; "2019 FHD" becomes
    // "2019 " with the trailing space kept.
    val infoTextFinal =
      hudContentDetails1.infoText.replace("SD", "").replace("UHD", "").replace("FHD", "")
        .replace("HD", "")

    val titleLines = hudContentDetails1.lines.map { it.toModel() }

    val hudDetails = HudDetailsUiModel(
        mainColor = hudContentDetails1.mainColor,
        titleText = hudContentDetails1.title,
        headline = hudContentDetails1.headline,
        headlineTag = hudContentDetails1.headlineTag,
        synopsisText = hudContentDetails1.synopsis,
        tags = hudContentDetails1.tags,
        castCrew = hudContentDetails1.castCrew,
        linearProviderLogoUrl = hudContentDetails1.linearProviderLogoUrl,
        infoText = infoTextFinal,
        qualityBadgeUrl = hudContentDetails1.qualityBadgeUrl,
        episodeTitleText = hudContentDetails1.episodeTitle,
        editorialLabel = hudContentDetails1.editorial,
        showHeadlineIcon = hudContentDetails1.showHeadlineIcon,
        showAddWatchlistButton = hudContentDetails1.buttons.any { it.type == ContentPanelModel.Button.ButtonType.WATCHLIST },
        isAddToWatchlistActive = watchlistButton?.isActive ?: false,
        titleLines = titleLines
    )
    // Set before the state is emitted, so observers of state see the new query.
    viewModel.query = hudContentDetails.watchlistUrl
    // Empty only when title, synopsis and episode title are all blank.
    viewModel.state.setValue(
        if (hudDetails.titleText.isBlank() && hudDetails.synopsisText.isBlank() && hudDetails.episodeTitleText.isBlank()) {
          HudState.HudStateEmpty
        } else {
          HudState.HudStateSuccess(hudDetails)
        }
    )
  }
}

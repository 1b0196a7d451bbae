/*
 * Immutable view state for the details HUD, built by HudDetailsHandler; tags holds the chosen
 * quality image URL, and infoText has its quality markers removed.
 */
package app.hud.details

import app.carousel.CarouselSection

data class HudDetailsUiModel(
  val mainColor: String,
  val titleText: String,
  val titleLines: List<CarouselSection.Line>,
  val headline: String,
  val headlineTag: String,
  val synopsisText: String,
  val tags: String,
  val castCrew: List<Pair<String, String>>,
  val linearProviderLogoUrl: String,
  val infoText: String,
  val qualityBadgeUrl: String,
  val episodeTitleText: String,
  val editorialLabel: String,
  val showHeadlineIcon: Boolean,
  val showAddWatchlistButton: Boolean,
  val isAddToWatchlistActive: Boolean
)

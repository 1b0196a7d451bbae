/*
 * Holds the immutable state of a standard carousel section: a titled list of tiles plus a
 * DataState. Each tile has portrait and landscape image URLs for both artwork and badge, content
 * descriptions for accessibility text, resume progress and a click event.
 */
package app.carousel

import app.carousel5.ButtonClickEvent
import app.ui.content.Identifiable

data class StandardCarouselSectionUiModel(override val id: String,
                                          val title: String,
                                          val items: List<StandardCarouselTile>,
                                          val dataState: DataState) : CarouselSection {
  
  data class StandardCarouselTile(override val id: String,
                                  val panelId: String,
                                  val metadataContentDesc: String,
                                  val badgeContentDesc: String,
                                  val portraitImageUrl: String,
                                  val landscapeImageUrl: String,
                                  val badgePortraitImageUrl: String,
                                  val badgeLandscapeImageUrl: String,
                                  val resumeText: String,
                                  val resumePercentage: Int,
                                  val clickEvent: ButtonClickEvent,
                                  val overlay: String) : Identifiable
}

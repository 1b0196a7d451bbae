/*
 * Immutable UI state for one show tile in a carousel: text, image and badge URLs, resume progress,
 * header visibility and the click event it fires.
 */
package app.carousel

import app.carousel5.ButtonClickEvent
import app.ui.content.Identifiable

data class CarouselShowTileUiModel(
    override val id: String,
    val panelId: String,
    val isMostRecent: Boolean,
    val header: String,
    val isHeaderVisible: Boolean,
    val title: String,
    val infoText: String,
    val synopsis: String,
    val imageUrl: String,
    val badgeUrl: String,
    val resumeText: String,
    val resumePercentage: Int,
    val qualityBadgeUrl: String,
    val clickEvent: ButtonClickEvent
) : Identifiable

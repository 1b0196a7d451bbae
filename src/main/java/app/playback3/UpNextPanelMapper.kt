/*
 * Turns a content panel response into the up next model. The panel must be a synopsis panel with
 * at least one content item, and its first item becomes the next video. The display quality picks
 * between the metadata's UHD and HD image URLs, and the panel's countdown is passed through,
 * possibly null.
 */
package app.playback3

import app.browse.model.NextVideoModel
import app.content3.ContentPanelModel.PanelType.SYNOPSIS
import app.contentpanel.toContentPanelModel
import app.quality.DisplayType
import app.quality.DisplayType.DISPLAY_UHD
import au.com.velsarex.domain.metadata.MetadataModel
import au.com.velsarex.network.model.ContentPanelApiModel
import app.playback3.FlashUpNextMetadataModel as ContentId

class UpNextPanelMapper(
        val displayQuality: DisplayType,
        val metadataModel: MetadataModel) : Function1<ContentPanelApiModel, NextVideoModel> {
    override fun invoke(panelApiModel: ContentPanelApiModel): NextVideoModel =
        with (metadataModel.absoluteUrls) {
            val isUhd = displayQuality == DISPLAY_UHD
            val uhdUrl = uhdUrl.toString()
            val hdUrl = hdUrl.toString()
            
            val nextPanel = panelApiModel.toContentPanelModel()
            val emptyPanelError = IllegalStateException("Content for up next is empty")
            // A panel of another type and an empty synopsis panel throw the same error. In
            // UpNextContentMapper, onErrorReturn catches it and builds the model from the page
            // instead.
            if (nextPanel.type != SYNOPSIS) throw emptyPanelError

            val episode = nextPanel.contents.firstOrNull() ?: throw emptyPanelError
            val upNextCounter: Int? = nextPanel.upNextCountdown
            // The next episode always starts at "start", and its offsets are read from the panel
            // response rather than from the episode.
            val upNext = episode.toPlayerModel(seekPosition = "start", startOffsetMs = panelApiModel.getStartOffsetMs(), endOffsetMs = panelApiModel.getEndOffsetMs())
            // The ContentId model is built from the episode's linearProvider alone.
            val upNextId = ContentId(episode.linearProvider)
            val upNextImg: String = episode.selectUrl(isUhd, uhdUrl, hdUrl)

            NextVideoModel(upNextCounter, upNext, upNextId, upNextImg)
        }
}

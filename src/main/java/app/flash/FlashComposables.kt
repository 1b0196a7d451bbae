/*
 * Supplies two composable lambdas for flash playback. One draws a start card from a timed item.
 * The other maps the current video's metadata, colour and synopsis into a ProlongedPauseUiModel
 * and renders it through GaldeLix. Its title lines come from the metadata's own title lines, or
 * fall back to a single line made from the main title.
 */
package app.flash

import androidx.compose.runtime.Composable
import app.browse.model.PlaybackModel
import app.browse.model.TimedItem
import app.browse.model.VideoId
import app.galdelix.GaldeLix
import app.galdelix.ProlongedPauseUiModel
import app.galdelix.renderStartCard
import app.panel.toCardSize
import app.panel.toProlongedPauseTitleLine
import app.playback3.FlashVideoMetadataModel

object FlashComposables {

    /**
     * The video id argument is ignored; only the timed item reaches renderStartCard.
     */
    val cardContent: @Composable (VideoId, TimedItem) -> Unit = { _, startCardModel ->
        renderStartCard(startCardModel)
    }
    /**
     * Expects the current video's metadata to be a FlashVideoMetadataModel, since the cast fails
     * for any other type.
     */
    val hudContent: @Composable (PlaybackModel) -> Unit = { playbackModel ->
        val videoMetadata = playbackModel.currentVideo.metadata as FlashVideoMetadataModel

        GaldeLix.render(
            ProlongedPauseUiModel(
                titleText = videoMetadata.title,
                titleTextSize = videoMetadata.titleTextSize.toCardSize(),
                headline = videoMetadata.headLineText,
                headlineTag = videoMetadata.headLineTagText,
                linearProviderLogoUrl = videoMetadata.linearProviderLogoUrl,
                infoText = videoMetadata.infoText,
                color = playbackModel.currentVideo.color,
                showHeadLineIcon = videoMetadata.showHeadLineIcon,
                titleLines = videoMetadata.getTitlesFromMetadata(),
                subtitle = videoMetadata.subtitle,
                infoSeparator = videoMetadata.infoSeparator,
                synopsis = playbackModel.currentVideo.synopsis,
                synopsisMaxLines = playbackModel.currentVideo.synopsisMaxLines,
            )
        )
    }

    /**
     * If titleLines has two entries, two converted lines result; if it is empty, one line is built
     * from title and titleTextSize.toCardSize().
     */
    private fun FlashVideoMetadataModel.getTitlesFromMetadata() =
        titleLines
            .map { it.toProlongedPauseTitleLine() }
            .ifEmpty { listOf(ProlongedPauseUiModel.Line(title, titleTextSize.toCardSize())) }

}

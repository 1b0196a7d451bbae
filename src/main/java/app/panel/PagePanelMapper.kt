package app.panel

import app.content3.ContentPanelModel
import app.galdelix.ProlongedPauseUiModel
import app.playback3.FlashVideoMetadataModel
import app.ui.content.ScreenSize

/**
 * Maps the player metadata's title sizes and lines to the sizes and lines the player cards draw.
 */
object PagePanelMapper {

    fun toCardSize(size: ContentPanelModel.TitleSize): ScreenSize = when (size) {
        ContentPanelModel.TitleSize.SMALL -> ScreenSize.SMALL
        ContentPanelModel.TitleSize.MEDIUM -> ScreenSize.MEDIUM
        ContentPanelModel.TitleSize.LARGE -> ScreenSize.LARGE
        ContentPanelModel.TitleSize.UNKNOWN -> ScreenSize.UNKNOWN
    }

    fun toProlongedPauseTitleLine(line: FlashVideoMetadataModel.Line): ProlongedPauseUiModel.Line =
        ProlongedPauseUiModel.Line(line.text, toCardSize(line.size))
}

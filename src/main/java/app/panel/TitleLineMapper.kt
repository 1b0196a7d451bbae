package app.panel

import app.galdelix.ProlongedPauseUiModel
import app.playback3.FlashVideoMetadataModel

/**
 * A title line of the player's metadata as the prolonged-pause card draws it, in its card size.
 */
fun FlashVideoMetadataModel.Line.toProlongedPauseTitleLine(): ProlongedPauseUiModel.Line =
    ProlongedPauseUiModel.Line(text, size.toCardSize())

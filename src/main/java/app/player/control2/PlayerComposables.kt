package app.player.control2

import androidx.compose.runtime.Composable
import player.error.showErrorCard
import uimodel.PlayerErrorUIModel as PlayerErrorUiModel
import app.browse.model.PlaybackModel
import app.browse.model.TimedItem
import app.browse.model.VideoId

/**
 * Object to hold reusable composable slots for player-related UI components.
 *
 * This object provides composable slots for different UI components used in a player,
 * such as error display, playback controls, and playback events.
 */
object PlayerComposables {

    /**
     * Slot for rendering the player error UI.
     * @see player.error.PlayerErrorCard.showErrorCard
     */
    val playerErrorSlot: @Composable (PlayerErrorUiModel) -> Unit = { errorUiModel ->
        showErrorCard(errorUiModel)
    }

    /**
     * Slot for rendering playback event-related UI.
     */
    val playbackEventSlot: @Composable (VideoId, TimedItem) -> Unit = { _, _ ->

    }

    /**
     * Slot for rendering playback control UI.
     */
    val controlsSlot: @Composable (PlaybackModel) -> Unit = { _ ->

    }
}

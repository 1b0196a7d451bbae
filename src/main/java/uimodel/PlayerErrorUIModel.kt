package uimodel

import app.error.PlayerError

/** How the player's error card shows an error: the message alone, or title, message and description. */
enum class ErrorCardStyle {
    SIMPLE,
    FULL_SCREEN
}

/** What the player's error card (player.error.PlayerErrorCard) shows. */
data class PlayerErrorUIModel(
    val error: PlayerError,
    val description: String,
    val type: ErrorCardStyle = ErrorCardStyle.FULL_SCREEN
)

package app.player.command

/**
 * Commands the player controls send to PlayerFacade.onScrubEvent.
 */
sealed class PlayerCommand {
    object ScrubStartCommand : PlayerCommand()

    data class SeekCommand(val position: Long) : PlayerCommand()
}

package app.player.command

/**
 * Commands the player controls send to PlayerFacade.onScrubEvent, and the retry's Restart to
 * PlayerFacade.sendCommand.
 */
sealed class PlayerCommand {
    object Restart : PlayerCommand()

    object ScrubStartCommand : PlayerCommand()

    data class SeekCommand(val position: Long) : PlayerCommand()
}

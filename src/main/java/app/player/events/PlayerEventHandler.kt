package app.player.events

/**
 * The player view's role as a receiver of player events.
 */
interface PlayerEventHandler

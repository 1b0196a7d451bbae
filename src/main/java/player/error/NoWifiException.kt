package player.error

import app.browse.model.PlayerErrorType

/**
 * Exception for a missing wifi connection, carrying the no wifi error message
 */
internal class NoWifiException : Exception(PlayerErrorType.NO_WIFI.getError().message)

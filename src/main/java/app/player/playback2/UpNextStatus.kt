/*
 * Pairs an up-next countdown with whether the card shows.
 */
package app.player.playback2

data class UpNextStatus(val countDown: Long, val showUpNext: Boolean)

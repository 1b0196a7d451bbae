/*
 * Stores loaded ad breaks, then replays the last position so the overlay updates at once.
 */
package app.playback.ads

import app.browse.model.AdGroup

class SuccessHandler(private val owner: AdPlaybackController) : (List<AdGroup>?) -> Unit {
    override fun invoke(adBreaks: List<AdGroup>?) {
        owner.setAdBreaks(adBreaks)
        owner.onPlayerPositionChanged(owner.playerPosition, owner.bufferedPosition)
    }
}

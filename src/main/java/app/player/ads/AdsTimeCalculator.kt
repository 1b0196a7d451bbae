package app.player.ads

import app.browse.model.AdGroup
import java.time.Duration

/**
 * Converts between stream time, which counts the ad breaks stitched into the stream, and content
 * time, which leaves them out.
 */
object AdsTimeCalculator {

    /**
     * Milliseconds as a Duration; null counts as zero.
     */
    fun toDuration(millis: Long?): Duration = Duration.ofMillis(millis ?: 0L)

    /**
     * Stream position to content position: the part of every ad group that starts before the
     * position is taken off. Inside a group the result is the group's start.
     */
    fun removingAds(position: Duration, adGroups: List<AdGroup>): Duration {
        var adTime = Duration.ZERO
        for (group in adGroups) {
            if (group.earliestStart < position) {
                val end = if (group.latestEnd < position) group.latestEnd else position
                adTime += end - group.earliestStart
            }
        }
        return position - adTime
    }

    /**
     * Content position to stream position: the reverse of [removingAds]. A group that starts at
     * or before the position reached so far is added whole.
     */
    fun addingAds(position: Duration, adGroups: List<AdGroup>): Duration {
        var streamPosition = position
        for (group in adGroups.sortedBy { it.earliestStart }) {
            if (group.earliestStart <= streamPosition) {
                streamPosition += group.latestEnd - group.earliestStart
            }
        }
        return streamPosition
    }
}

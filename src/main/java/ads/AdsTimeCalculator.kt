package ads

import app.browse.model.AdGroup
import java.time.Duration

/**
 * Converts positions between the stream's timeline, which holds the ad breaks, and the content's
 * timeline, which does not. Ad groups are matched by their earliest start and latest end on the
 * stream's timeline; entries of other types are skipped.
 */
object AdsTimeCalculator {

    /** A null position counts as zero. */
    fun millisToDuration(millis: Long?): Duration = Duration.ofMillis(millis ?: 0L)

    /**
     * Stream position to content position: takes off the ad time played before [position]. Inside
     * an ad break the content position is where that break starts.
     */
    fun removingAds(position: Duration, adGroups: List<Any>): Duration {
        var adTime = Duration.ZERO
        for (group in adGroups.filterIsInstance<AdGroup>().sortedBy { it.earliestStart }) {
            if (group.earliestStart >= position) break
            val end = if (group.latestEnd < position) group.latestEnd else position
            adTime = adTime.plus(end.minus(group.earliestStart))
        }
        return position.minus(adTime)
    }

    /**
     * Content position to stream position: adds every ad break that starts at or before
     * [position] on the content's timeline.
     */
    fun addingAds(position: Duration, adGroups: List<Any>): Duration {
        var streamPosition = position
        for (group in adGroups.filterIsInstance<AdGroup>().sortedBy { it.earliestStart }) {
            if (group.earliestStart > streamPosition) break
            streamPosition = streamPosition.plus(group.latestEnd.minus(group.earliestStart))
        }
        return streamPosition
    }
}

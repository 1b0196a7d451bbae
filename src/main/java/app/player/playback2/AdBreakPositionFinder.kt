package app.player.playback2

import app.browse.model.AdGroup
import java.time.Duration

/**
 * AdBreakPositionFinder returns the end of the ad break containing the position, or of the next ad break
 * if it starts within the configured hide delay; otherwise the position itself.
 */
class AdBreakPositionFinder(private val controller: ClassificationController) : (Duration, List<AdGroup>) -> Duration {
    override fun invoke(currentPosition: Duration, adGroups: List<AdGroup>): Duration {
        // The hide delay also sets how near an upcoming break must be to count.
        val closeTime = Duration.ofMillis(controller.classificationViewConfig.hideAfterMs)

        if (adGroups.isEmpty())
            return currentPosition

        // Check to see whether current position has an ad break
        adGroups.stream().filter {
            // Both ends are inclusive, and the first matching group in list order wins.
            currentPosition >= it.earliestStart && currentPosition <= it.latestEnd
        }.findFirst().also {
            if (it.isPresent) {
                return it.get().latestEnd
            }
        }

        // Otherwise, return the end of the next ad break if it's close
        adGroups.stream().filter {
            // Takes the first later group in list order, so this finds the next break only if
            // groups are ordered by start.
            currentPosition < it.earliestStart
        }.findFirst().also {
            if (it.isPresent) {
                val nextTime = it.get().earliestStart
                // Strictly less. For example, at 10s with a break starting at 13s and hideAfterMs
                // 5000, 3s < 5s, so that break's end is returned.
                if (nextTime.minus(currentPosition) < closeTime) {
                    return it.get().latestEnd
                }
            }
        }

        return currentPosition
    }
}

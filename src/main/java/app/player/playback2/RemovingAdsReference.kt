/*
 * Singleton function object that delegates to removingAds, mapping a Duration and a list of ad
 * breaks to a Duration.
 */
package app.player.playback2

import ads.removingAds
import java.time.Duration

object RemovingAdsReference : Function2<Duration, List<AdBreak>, Duration> {

    override fun invoke(duration: Duration, adBreaks: List<AdBreak>): Duration {
        return removingAds(duration, adBreaks)
    }
}

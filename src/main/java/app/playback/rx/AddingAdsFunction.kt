/*
 * Wraps AdsTimeCalculator.addingAds as a singleton two-argument function, so it can be passed
 * where Function2 is expected.
 */
package app.playback.rx

import java.time.Duration
import app.browse.model.AdGroup
import app.player.ads.AdsTimeCalculator

object AddingAdsFunction : Function2<Duration, List<AdGroup>, Duration> {

    override fun invoke(duration: Duration, ads: List<AdGroup>): Duration {
        return AdsTimeCalculator.addingAds(duration, ads)
    }
}

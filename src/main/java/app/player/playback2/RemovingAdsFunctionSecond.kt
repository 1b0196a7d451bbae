/*
 * A shared mapping for adjustPosition that delegates to AdsTimeCalculator.removingAds, with
 * AdGroup imported under the alias Insight.
 */
package app.player.playback2

import app.player.ads.AdsTimeCalculator
import app.browse.model.AdGroup as Insight
import java.time.Duration

internal object RemovingAdsFunctionSecond : (Duration, List<Insight>) -> Duration {
    override fun invoke(p1: Duration, p2: List<Insight>): Duration {
        return AdsTimeCalculator.removingAds(p1, p2)
    }
}

package app.playback.rx

import java.time.Duration
import ads.AdsTimeCalculator

/**
 * Stateless adapter that passes its arguments to AdsTimeCalculator.addingAds.
 */
object AddingAdsFunction : Function2<Duration, List<Any>, Duration> {

    override fun invoke(duration: Duration, ads: List<Any>): Duration {
        return AdsTimeCalculator.addingAds(duration, ads)
    }
}

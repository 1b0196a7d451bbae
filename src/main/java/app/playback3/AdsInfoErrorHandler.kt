/*
 * Maps any throwable to PersonalisedAdsInfo(0), first passing it and a message to a_2.a.e.
 */
package app.playback3

import ads.PersonalisedAdsInfo
import mr.a_2
import xp.n_2

class AdsInfoErrorHandler : n_2<Throwable, PersonalisedAdsInfo> {
    override fun apply(throwable: Throwable): PersonalisedAdsInfo {
        a_2.a.e(throwable, "Failed to retrieve personalised ads info")
        return PersonalisedAdsInfo(0)
    }
}

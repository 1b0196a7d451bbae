/*
 * Pairs token credentials with personalised-ads info for a two-argument combiner, and arguments of
 * other types throw ClassCastException at the cast.
 */
package app.playback3

import ads.PersonalisedAdsInfo
import app.auth4.TokenServiceCredentials

@Suppress("RedundantVisibilityModifier")
object AuthAdsPairMapper :
    kotlin.jvm.internal.Lambda<kotlin.Any>(2), kotlin.jvm.functions.Function2<kotlin.Any, kotlin.Any, kotlin.Any> {
    public override fun invoke(authCredentials: kotlin.Any, personalAdsInfo: kotlin.Any) =
        (authCredentials as TokenServiceCredentials).to(personalAdsInfo as PersonalisedAdsInfo)
}

/*
 * Pairs a content model with its display quality type for a two-argument combiner, casting each
 * argument so that a mismatched type throws ClassCastException.
 */
package app.playback3

import app.quality.DisplayType

@Suppress("RedundantVisibilityModifier")
object ContentQualityPairMapper :
    kotlin.jvm.internal.Lambda<kotlin.Any>(2), kotlin.jvm.functions.Function2<kotlin.Any, kotlin.Any, kotlin.Any> {
    public override fun invoke(contentApiModel: kotlin.Any, qualityOptionsType: kotlin.Any) =
        kotlin.Pair(
            (contentApiModel as au.com.velsarex.network.model.ContentApiModel),
            (qualityOptionsType as DisplayType)
        )
}

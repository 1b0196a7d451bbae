package app.quality

import io.reactivex.Single

/**
 * Gives the display quality once per subscription.
 */
interface QualityProvider {
    fun getQuality(): Single<DisplayType>
}

package app.playback3

import au.com.velsarex.network.model.CDNResultApiModel
import au.com.velsarex.network.model.FlashPlayStream
import kotlin.comparisons.compareValues

// Orders streams by whether their provider is the CDN result's provider.
class StreamComparator(
        val cdnResult: CDNResultApiModel) : Comparator<FlashPlayStream> {
    // Streams of the CDN result's provider sort after the others.
    override fun compare(a: FlashPlayStream, b: FlashPlayStream): Int =
        compareValues(a.provider.equals(cdnResult.useCDN, ignoreCase = true),
            b.provider.equals(cdnResult.useCDN, ignoreCase = true))
}

package app.player4

import androidx.media3.exoplayer.upstream.DefaultBandwidthMeter
import bundle.paging.v_2
import r4.o_2

/**
 * Player building blocks; the data source factory also carries DRM license requests.
 */
interface PlayerComponents {
    val dataSourceFactory: o_2
    val bandwidthMeter: DefaultBandwidthMeter
    val mediaSourceFactory: v_2.a_2
}

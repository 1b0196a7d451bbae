/*
 * Declares the data source factory, bandwidth meter and media source factory that a player setup
 * exposes to other code.
 */
package app.player4

import androidx.media3.exoplayer.upstream.DefaultBandwidthMeter
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.datasource.DataSource

interface PlayerComponents {
    val dataSourceFactory: DataSource.Factory
    val bandwidthMeter: DefaultBandwidthMeter
    val mediaSourceFactory: MediaSource.Factory
}

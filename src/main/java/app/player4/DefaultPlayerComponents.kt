/*
 * Builds the Media3 pieces for a player from an ExoplayerSettingConfig and wires them into an
 * ExoPlayer. Properties are initialised in declaration order, so dataSourceFactory exists before
 * mediaSourceFactory wraps it. Each player that createPlayer builds is handed the same media
 * source factory, bandwidth meter, track selector, load control and renderers factory. Live
 * offsets, buffer durations, back buffer and byte target all come from the config.
 */
package app.player4

import android.content.Context
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.exoplayer.DefaultLoadControl
import androidx.media3.exoplayer.DefaultRenderersFactory
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import androidx.media3.exoplayer.upstream.DefaultBandwidthMeter
import app.playerconfig.ExoplayerSettingConfig
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.media3.extractor.DefaultExtractorsFactory

class DefaultPlayerComponents(
    context: Context,
    exoplayerSettingConfig: ExoplayerSettingConfig
) : PlayerComponents {

    // Data source
    override val dataSourceFactory = DefaultHttpDataSource.Factory().apply {
        setUserAgent(null)
    }

    override val mediaSourceFactory: DefaultMediaSourceFactory = DefaultMediaSourceFactory(
        dataSourceFactory,
        DefaultExtractorsFactory()
    ).apply {
        // Apply custom live offsets from config
        if (exoplayerSettingConfig.liveMinOffsetMs > -1) {
            setLiveMinOffsetMs(exoplayerSettingConfig.liveMinOffsetMs)
        }
        if (exoplayerSettingConfig.liveTargetOffsetMs > -1) {
            setLiveTargetOffsetMs(exoplayerSettingConfig.liveTargetOffsetMs)
        }
    }

    /**
     * This is a process-wide singleton, so bandwidth estimates are shared with every other caller
     * of getSingletonInstance.
     */
    override val bandwidthMeter: DefaultBandwidthMeter = DefaultBandwidthMeter.getSingletonInstance(context)
    val trackSelector = DefaultTrackSelector(context)

    val loadControl =
        DefaultLoadControl.Builder().apply {
            val minBufferMs = exoplayerSettingConfig.minBufferMS
            val maxBufferMs = exoplayerSettingConfig.maxBufferMS
            val minBufferForPlaybackMs = exoplayerSettingConfig.bufferForPlaybackMS
            val minBufferAfterRebufferMs = exoplayerSettingConfig.bufferForPlaybackAfterBufferMS
            // The arguments are, in order: minimum buffer, maximum buffer, buffer needed to start
            // playback, and buffer needed to resume after a rebuffer. The builder rejects a
            // minimum above the maximum, or either playback threshold above the minimum.
            setBufferDurationsMs(
                minBufferMs,
                maxBufferMs,
                minBufferForPlaybackMs,
                minBufferAfterRebufferMs
            )
            setBackBuffer(
                exoplayerSettingConfig.backBufferDurationMS,
                exoplayerSettingConfig.retainBackBufferFromKeyFrame
            )
            val bytes = exoplayerSettingConfig.targetBufferBytes
            val onlyPrioritizeBy = exoplayerSettingConfig.prioritizeTimeOverSizeThresholds
            setTargetBufferBytes(bytes)
            setPrioritizeTimeOverSizeThresholds(onlyPrioritizeBy)
        }.build()


    val renderersFactory =
        DefaultRenderersFactory(context).apply { forceEnableMediaCodecAsynchronousQueueing() }


    fun createPlayer(
        context: Context
    ): ExoPlayer = ExoPlayer.Builder(
        context,
        renderersFactory
    ).apply {
        setMediaSourceFactory(mediaSourceFactory)
        setBandwidthMeter(bandwidthMeter)
        setTrackSelector(trackSelector)
        // The seek-forward step is fixed at 15 s and is not read from the config.
        setSeekForwardIncrementMs(15_000L)
        setLoadControl(loadControl)
    }.build()
}

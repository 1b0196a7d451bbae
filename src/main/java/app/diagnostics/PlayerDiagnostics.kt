/*
 * Takes a snapshot of playback state for diagnostics display. The data class holds nullable fields
 * with empty or zero defaults. Factory.create fills them from a PlayerFacade that may be null and
 * from a DiagnosticsModel that supplies identifiers, timestamp, platform and version. Every value
 * read from the player falls back to an empty string, zero or a default enum when the facade or
 * the property it reaches is null. Track lists, bandwidth estimate and max quality are always left
 * empty.
 */
package app.diagnostics

import android.graphics.Point
import androidx.media3.common.C
import androidx.media3.common.MimeTypes
import androidx.media3.common.util.Util
import androidx.media3.exoplayer.dash.DashMediaSource
import androidx.media3.exoplayer.hls.HlsMediaSource
import androidx.media3.exoplayer.smoothstreaming.SsMediaSource
import app.audio.AudioTrack
import app.browse.model.DiagnosticsModel
import app.player4.PlayerFacade
import app.text.TextTrack
import app.video.Resolution
import app.video.VideoTrack
import app.device2.DeviceHelper as PlayerViewHelper
import device.DeviceType

/**
 * Every property has a default, so a bare PlayerDiagnostics() is an empty snapshot. Factory.create
 * passes a value for every field.
 */
data class PlayerDiagnostics(
    val videoId: String = "",
    val trackName: String = "",
    val currentPosition: Long? = 0L,
    val subTitle: String = "",
    val videoBufferCount: Int? = 0,
    val videoCodec: String? = "",
    val videoHeight: Int? = 0,
    val videoWidth: Int? = 0,
    val videoBitrate: Int? = 0,
    val videoDecoder: String? = "",
    val videoDroppedFrames: Int? = 0,
    val timeStamp: String? = "",
    val mediaType: String? = "",
    val audioCodec: String? = "",
    val audioBitrate: Int? = 0,
    val bufferedDuration: Long? =0L,
    val contentType: String? = "",
    val cdnProvider: String? = "",
    // ✅ Viewport info
    val viewportWidth: Int? = 0,
    val viewportHeight: Int? = 0,
    val userQuality: Resolution? = Resolution.SD,

    val platform: String? = "",
    val version: String? = "",
    val uuid: String? = "",
    val isLocalPlayer: Boolean = true,
    val ssai: Boolean = false,
    val isDrmProtected: Boolean = false,
    val frameRate: String? = "",
    val deviceType: DeviceType? = DeviceType.MOBILE,
    val videoTracks: List<VideoTrack>? = emptyList(),
    val audioTracks: List<AudioTrack>? = emptyList(),
    val textTracks: List<TextTrack>? = emptyList(),
    // bandwidth
    val bitrateBandwidthEstimate: String? = "",
    // max quality
    val maxQuality: String? = ""
) {

    object Factory {
        /**
         * Reads the facade afresh on each call and caches nothing, so calling it again gives a new
         * snapshot. A null facade still returns a full object made of fallbacks plus the model's
         * fields.
         */
        fun create(
            facade: PlayerFacade?,
            model: DiagnosticsModel,
        ): PlayerDiagnostics {
            // Gets the display size through the facade's context. When the facade or its context
            // is null, point is null and both viewport fields become 0.
            val point: Point? = facade?.context?.let { Util.getCurrentDisplayModeSize(it) }

            // videoId, timeStamp, platform, version and uuid are copied straight from the model.
            // mediaType is the StreamType name picked by the media source's class: OTHER for
            // anything not HLS, DASH or SmoothStreaming, and empty with no facade. frameRate is
            // truncated by toInt, so 29.97 becomes "29".
            return PlayerDiagnostics(
                videoId = model.videoID,
                // Optional "English" prefix followed by a short codec name
                trackName = run {
                    // With no selected audio track the let is skipped and orEmpty yields "".
                    facade?.getSelectedAudioTrack()?.let { track ->
                        buildString {
                            // The prefix is added only for the exact code "en", and no separator
                            // follows it. So an "en" AAC track gives "EnglishAAC" and a "de" AC3
                            // track gives "AC3".
                            if (track.language == "en") {
                                append("English")
                            }
                            // Only three MIME types get short names. Any other code is appended
                            // as-is, for example a full MIME string.
                            val mimeName = when (track.code) {
                                MimeTypes.AUDIO_AAC -> "AAC"
                                MimeTypes.AUDIO_AC3 -> "AC3"
                                MimeTypes.AUDIO_E_AC3 -> "E_AC3"
                                else -> track.code
                            }
                            append(mimeName)
                        }
                    }.orEmpty()
                },
                currentPosition =  facade?.currentPosition ?: 0L,
                subTitle = run {
                    (facade?.self?.currentTracks?.groups?.firstOrNull {
                        // Picks the first text group the player reports as supported and reads
                        // only its format at index 0. That label, or "" if it is null or no such
                        // group exists, becomes subTitle.
                        it.mediaTrackGroup.type == C.TRACK_TYPE_TEXT && it.isSupported
                    })?.let { textTrack ->
                        val sub = textTrack.mediaTrackGroup.getFormat(0)
                        TextTrack(
                            label = sub.label,
                            language = sub.language
                        )
                    }
                }?.label.orEmpty(),

                videoBufferCount = facade?.videoDecoderCounters?.renderedOutputBufferCount ?: 0,
                videoCodec = facade?.videoFormat?.sampleMimeType.orEmpty(),
                videoHeight = facade?.videoFormat?.height ?: 0,
                videoWidth = facade?.videoFormat?.width ?: 0,
                videoBitrate = facade?.videoFormat?.bitrate ?: 0,
                videoDecoder = facade?.videoFormat?.codecs,
                videoDroppedFrames = facade?.videoDecoderCounters?.droppedBufferCount ?: 0,
                timeStamp = model.timeStamp,
                mediaType = facade?.let { player ->
                    when(player.mediaSource) {
                        is HlsMediaSource -> PlayerFacade.StreamType.HLS
                        is DashMediaSource -> PlayerFacade.StreamType.DASH
                        is SsMediaSource -> PlayerFacade.StreamType.SS
                        else ->PlayerFacade.StreamType.OTHER
                    }.name
                }.orEmpty(),

                audioCodec =  facade?.audioFormat?.sampleMimeType.orEmpty(),
                audioBitrate = facade?.audioFormat?.bitrate ?: 0,
                bufferedDuration = facade?.totalBufferedDuration ?: 0L,
                cdnProvider =  facade?.currentUrl.orEmpty(),
                userQuality = when (facade?.self?.trackSelectionParameters?.maxVideoHeight) {
                    // Maps the track selection's max video height. 540, any unlisted height and a
                    // null facade all give SD, so 720 also reports SD.
                    540 -> Resolution.SD
                    // Only an exact 1080 gives HD; 1440 falls to the SD default.
                    1080 -> Resolution.HD
                    // Only an exact 2160 gives UHD.
                    2160 -> Resolution.UHD
                    else -> Resolution.SD
                },
                platform =  model.platform,
                version = model.version,
                uuid = model.uuid,
                ssai =  facade?.wasPlaying ?: false,
                isDrmProtected =  facade?.isReady ?: false,
                frameRate = facade?.videoFormat?.frameRate?.toInt()?.toString().orEmpty(),
                deviceType = if(facade?.context?.let { PlayerViewHelper.isTv(it) } == true) DeviceType.TV
                else DeviceType.MOBILE,
                viewportHeight = point?.y ?: 0,
                viewportWidth = point?.x ?: 0,
                videoTracks = emptyList(),
                audioTracks = emptyList(),
                textTracks = emptyList(),
                bitrateBandwidthEstimate = "",
                maxQuality = ""

            )
        }
    }
}

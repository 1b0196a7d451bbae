/*
 * Turns a player diagnostics snapshot into a list of labelled rows, each pairing a string resource
 * id for the header with a display string. buildItems produces a long list for the local player
 * and a three-row list otherwise. Rows that join several fields are built in the shared buffer,
 * which is cleared before each such row. Because that buffer lives on the singleton, every call
 * uses the same one.
 */
package player.diagnostics

import app.diagnostics.PlayerDiagnostics
import android.text.SpannableStringBuilder
import au.com.velsarex.flash.R
import app.drm.DrmCapabilities
import device.DeviceType
import java.util.ArrayList

data class DiagnosticItem(val headerResourceId: Int, val value: String) {
    object Factory {
        var buffer = SpannableStringBuilder()

        /**
         * A null value becomes an empty string, so every row has text.
         */
        private fun addItem(headerId: Int, value: Any?, list: ArrayList<DiagnosticItem>) {
            list.add(DiagnosticItem(headerId, value?.toString().orEmpty()))
        }

        fun buildItems(diagnostics: PlayerDiagnostics): ArrayList<DiagnosticItem> {
            return if (diagnostics.isLocalPlayer) {
                val items = arrayListOf<DiagnosticItem>()
                val width = diagnostics.videoWidth
                val height = diagnostics.videoHeight

                // Left empty unless both dimensions are known, for example 1920x1080.
                val resolution = if (width != null && height != null) "${width}x${height}" else ""

                buffer.clear()
                // Integer division truncates: 4500000 becomes 4500kbps, and 999 becomes 0kbps.
                val bitrate =
                    diagnostics.videoBitrate?.let {
                        "${it.toInt() / 1000}kbps"
                    }.orEmpty()

                // The row reads like 1920x1080 (4500kbps) avc1, and each part is skipped when it
                // is missing or empty.
                buffer.append(resolution)

                if (bitrate.isNotEmpty())
                    buffer.append(" (").append(bitrate).append(") ")

                diagnostics.videoCodec?.let { if (it.isNotEmpty()) buffer.append(it) }

                addItem(R.string.diagnostics_video_title, buffer.toString(), items)
                addItem(R.string.diagnostics_frame_rate, "${diagnostics.frameRate}fps", items)

                buffer.clear()

                val bitrateAudio = diagnostics.audioBitrate?.let { "${it.toInt() / 1000}kbps" }
                    .orEmpty()

                // Built the same way as the video row, but it starts from the track name.
                buffer.append(diagnostics.trackName)

                if (bitrateAudio.isNotEmpty())
                    buffer.append(" (").append(bitrateAudio).append(") ")

                diagnostics.audioCodec?.let { if (it.isNotEmpty()) buffer.append(it) }
                addItem(R.string.diagnostics_audio_title, buffer.toString(), items)

                addItem(R.string.diagnostics_video_id_title, diagnostics.videoId, items)

                addItem(
                    R.string.diagnostics_video_position_title,
                    "${diagnostics.currentPosition?.div(1000)}s",
                    items
                )

                addItem(R.string.diagnostics_subtitle_title, diagnostics.subTitle, items)

                buffer.clear()
                // Puts the two counters in one row as dropped/count.
                buffer.append("${diagnostics.videoDroppedFrames}")
                buffer.append("/")
                buffer.append("${diagnostics.videoBufferCount}")

                addItem(R.string.diagnostics_video_dropped_frames_title, buffer.toString(), items)

                addItem(
                    R.string.diagnostics_container_title,
                    "${diagnostics.mediaType} (exoplayer)",
                    items
                )

                buffer.clear()
                buffer.clear()
                buffer.append("${diagnostics.videoBufferCount?.div(1000)}")
                buffer.append("s")

                addItem(R.string.diagnostics_video_buffer_count_title, buffer.toString(), items)

                // Unprotected content shows None. Otherwise the row shows Widevine, with a
                // trailing + when DrmCapabilities reports L1 support for this device type, TV or
                // not.
                val systemId = if (!diagnostics.isDrmProtected) "None" else {
                    val l1Supported = DrmCapabilities.isL1Supported(diagnostics.deviceType == DeviceType.TV)
                    if (l1Supported) "com.widevine.alpha+" else "com.widevine.alpha"
                }

                addItem(R.string.diagnostics_key_system_title, systemId, items)
                addItem(R.string.diagnostics_time_stamp_title, diagnostics.timeStamp, items)
                addItem(R.string.diagnostics_cdn_provider_title, diagnostics.cdnProvider, items)

                addItem(
                    R.string.diagnostics_view_port_title,
                    "${diagnostics.viewportWidth}x${diagnostics.viewportHeight}",
                    items
                )

                addItem(R.string.diagnostics_ssai_title, if (diagnostics.ssai) "True" else "False", items)

                // The user quality row appears only on mobile devices.
                if (diagnostics.deviceType == DeviceType.MOBILE) {
                    addItem(R.string.diagnostics_user_quality_title, diagnostics.userQuality, items)
                }

                buffer.clear()
                buffer.append(diagnostics.platform)

                // The dash is added only when there is a version, for example android-5.1;
                // otherwise the row shows the platform alone.
                if (!diagnostics.version.isNullOrEmpty()) buffer.append("-")
                    .append(diagnostics.version)

                addItem(R.string.diagnostics_version_title, buffer.toString(), items)
                addItem(R.string.diagnostics_udid_title, diagnostics.uuid, items)
                items
            } else {
                // For a player that is not local, only the video id, content type and video codec
                // are listed.
                val items = arrayListOf<DiagnosticItem>()
                addItem(R.string.diagnostics_video_id_title, diagnostics.videoId, items)
                addItem(R.string.diagnostics_content_type_title, diagnostics.contentType, items)
                addItem(R.string.diagnostics_video_codec_title, diagnostics.videoCodec, items)
                items
            }
        }
    }
}

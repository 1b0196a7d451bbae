package start

import android.media.MediaCodecInfo.CodecCapabilities
import android.media.MediaCodecInfo.CodecProfileLevel
import android.media.MediaDrm
import android.media.MediaFormat
import androidx.media3.common.C
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.MediaCodecInfoBuilder
import org.robolectric.shadows.ShadowMediaCodec
import org.robolectric.shadows.ShadowMediaCodecList
import java.util.UUID

/**
 * The device's parts the player needs and Robolectric lacks: an H.264 and an AAC decoder (each
 * hands its input on as output, as media3's Robolectric test codecs do) and Widevine, which a phone
 * has (give the shadow in @Config). The app's code stays as it is.
 */
object Device {
    fun addDecoders() {
        // A display draws a frame each 16 ms, as the clock goes on (not at once, over and over).
        org.robolectric.shadows.ShadowChoreographer.setPaused(true)
        org.robolectric.shadows.ShadowChoreographer.setFrameDelay(java.time.Duration.ofMillis(16))
        decoder("video/avc", CodecProfileLevel.AVCProfileHigh, CodecProfileLevel.AVCLevel62, CodecCapabilities.COLOR_FormatYUV420Flexible)
        decoder("audio/mp4a-latm", CodecProfileLevel.AACObjectLC, 0)
    }

    private fun decoder(mime: String, profile: Int, level: Int, vararg colours: Int) {
        val name = "device.decoder.$mime"
        val level1 = CodecProfileLevel().also { it.profile = profile; it.level = level }
        ShadowMediaCodecList.addCodec(MediaCodecInfoBuilder.newBuilder().setName(name).setCapabilities(
            MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder()
                .setMediaFormat(MediaFormat().apply { setString(MediaFormat.KEY_MIME, mime) })
                .setProfileLevels(arrayOf(level1)).setColorFormats(colours).build()
        ).build())
        ShadowMediaCodec.addDecoder(name, ShadowMediaCodec.CodecConfig(1 shl 18, 1 shl 18) { input, output -> output.put(input) })
    }

    @Implements(MediaDrm::class)
    class Widevine {
        companion object {
            @JvmStatic
            @Implementation
            fun isCryptoSchemeSupported(uuid: UUID): Boolean = uuid == C.WIDEVINE_UUID
        }
    }
}

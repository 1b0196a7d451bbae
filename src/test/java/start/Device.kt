package start

import android.media.MediaCodecInfo.CodecCapabilities
import android.media.MediaCodecInfo.CodecProfileLevel
import android.media.MediaCrypto
import android.media.MediaDrm
import android.media.MediaFormat
import androidx.media3.common.C
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.MediaCodecInfoBuilder
import org.robolectric.shadows.ShadowMediaCodec
import org.robolectric.shadows.ShadowMediaCodecList
import android.view.Surface
import java.nio.ByteBuffer
import java.util.UUID

/**
 * The device's parts the player needs and Robolectric lacks: an H.264 decoder (it hands its input on
 * as output, as media3's Robolectric test codecs do), an AAC decoder (each 1024-sample frame comes out
 * as as much PCM silence, so the audio sink gets whole PCM frames), an AC-3 decoder (the same, in
 * 1536-sample frames) and Widevine, which a phone
 * has (src/test/resources/robolectric.properties gives the shadow to every test). The app's code
 * stays as it is.
 */
object Device {
    fun addDecoders() {
        // A display draws a frame each 16 ms, as the clock goes on (not at once, over and over).
        org.robolectric.shadows.ShadowChoreographer.setPaused(true)
        org.robolectric.shadows.ShadowChoreographer.setFrameDelay(java.time.Duration.ofMillis(16))
        decoder("video/avc", CodecProfileLevel.AVCProfileHigh, CodecProfileLevel.AVCLevel62, CodecCapabilities.COLOR_FormatYUV420Flexible) { input, output ->
            output.put(input)
        }
        var channels = 1
        decoder("audio/mp4a-latm", CodecProfileLevel.AACObjectLC, 0, configured = { channels = it.getInteger(MediaFormat.KEY_CHANNEL_COUNT, 1) }) { input, output ->
            input.position(input.limit())
            output.put(ByteArray(1024 * channels * 2))
        }
        // A Dolby Digital (AC-3) decoder: each 1536-sample frame comes out as PCM silence.
        var ac3Channels = 1
        decoder("audio/ac3", 0, 0, configured = { ac3Channels = it.getInteger(MediaFormat.KEY_CHANNEL_COUNT, 1) }) { input, output ->
            input.position(input.limit())
            output.put(ByteArray(1536 * ac3Channels * 2))
        }
    }

    private fun decoder(
        mime: String, profile: Int, level: Int, vararg colours: Int,
        configured: (MediaFormat) -> Unit = {}, decode: (ByteBuffer, ByteBuffer) -> Unit
    ) {
        val name = "device.decoder.$mime"
        val level1 = CodecProfileLevel().also { it.profile = profile; it.level = level }
        ShadowMediaCodecList.addCodec(MediaCodecInfoBuilder.newBuilder().setName(name).setCapabilities(
            MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder()
                .setMediaFormat(MediaFormat().apply { setString(MediaFormat.KEY_MIME, mime) })
                .setProfileLevels(arrayOf(level1)).setColorFormats(colours).build()
        ).build())
        ShadowMediaCodec.addDecoder(name, ShadowMediaCodec.CodecConfig(1 shl 18, 1 shl 18, object : ShadowMediaCodec.CodecConfig.Codec {
            override fun process(input: ByteBuffer, output: ByteBuffer) = decode(input, output)
            override fun onConfigured(format: MediaFormat, surface: Surface?, crypto: MediaCrypto?, flags: Int) = configured(format)
        }))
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

/*
 * Probes the device's DRM and decoder capabilities, mostly through lazily computed values that
 * live for the process. drmUuid chooses the scheme that the DRM probes open a MediaDrm with. Each
 * probe releases its MediaDrm in a finally block and turns failures, including an unsupported
 * scheme, into a pessimistic default.
 */
package app.drm

import android.media.MediaDrm
import android.media.UnsupportedSchemeException
import android.os.Build
import androidx.media3.common.C
import java.util.UUID
import androidx.media3.exoplayer.mediacodec.MediaCodecUtil

object DrmCapabilities {
    private const val MAX_HDCP_LEVEL = "maxHdcpLevel"
    private const val HDCP_LEVEL = "hdcpLevel"

    /**
     * Queried once on first access; drmUuid reads this first, so ClearKey is only checked when
     * Widevine is absent.
     */
    val widevineSupported: Boolean by lazy { MediaDrm.isCryptoSchemeSupported(C.WIDEVINE_UUID) }
    val clearKeySupported: Boolean by lazy { MediaDrm.isCryptoSchemeSupported(C.CLEARKEY_UUID) }

    /**
     * Widevine wins when both schemes exist; with neither, access throws
     * UnsupportedSchemeException, which the probes below catch as a generic Exception.
     */
    val drmUuid: UUID by lazy {
        when {
            widevineSupported -> C.WIDEVINE_UUID
            clearKeySupported -> C.CLEARKEY_UUID
            else -> throw UnsupportedSchemeException("Device does not support Widevine or Clearkey")
        }
    }

    /** Gets the current HDCP level */
    val hdcpLevel by lazy {
        try {
            // Opened only for this query; the finally block below releases it even when reading
            // the level throws.
            val keyRequest = MediaDrm(drmUuid)
            try {
            when {
                // API 28 and later report the connected level as a constant; older versions fall
                // back to the hdcpLevel property string.
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ->
                    when (keyRequest.connectedHdcpLevel) {
                        MediaDrm.HDCP_V2_3 -> HdcpLevel.HDCP_2_3
                        MediaDrm.HDCP_V2_2 -> HdcpLevel.HDCP_2_2
                        // Any HDCP 1.x, 2.0 or 2.1 link, for example HDCP_V2_1, lands in
                        // HDCP_NON_UHD.
                        MediaDrm.HDCP_V2, MediaDrm.HDCP_V2_1, MediaDrm.HDCP_V1 -> HdcpLevel.HDCP_NON_UHD
                        MediaDrm.HDCP_NONE -> HdcpLevel.HDCP_UNPROTECTED
                        // An unrecognised constant falls to HDCP_UNPROTECTED, whereas the older
                        // string branch maps any unrecognised value to HDCP_NON_UHD.
                        MediaDrm.HDCP_NO_DIGITAL_OUTPUT -> HdcpLevel.HDCP_NO_OUTPUT
                        else -> HdcpLevel.HDCP_UNPROTECTED
                    }
                else -> when (keyRequest.getPropertyString(HDCP_LEVEL)) {
                    "Disconnected" -> HdcpLevel.HDCP_NO_OUTPUT
                    "HDCP-2.3" -> HdcpLevel.HDCP_2_3
                    "HDCP-2.2" -> HdcpLevel.HDCP_2_2
                    "Unprotected" -> HdcpLevel.HDCP_UNPROTECTED
                    else -> HdcpLevel.HDCP_NON_UHD
                }
            }
            } finally {
                keyRequest.release()
            }
        } catch (e: Exception) {
            // Reports the least capable level for a missing scheme as well as for MediaDrm
            // failures.
            HdcpLevel.HDCP_UNPROTECTED
        }
    }

    /** true if the device's maximum HDCP level is not unprotected */
    val hdcpSupported = lazy {
        // Declared with = lazy rather than by lazy, so this is a Lazy<Boolean> and callers read
        // .value.
        try {
            val drm = MediaDrm(drmUuid)
            // Only the exact string Unprotected counts as unsupported; any other maximum counts as
            // supported.
            try { drm.getPropertyString(MAX_HDCP_LEVEL) != "Unprotected" } finally { drm.release() }
        } catch (e: Exception) {
            false
        }
    }

    /** HEVC/H.265 support */
    val hevcSupported = lazy {
        // Also a Lazy<Boolean>; true when at least one HEVC decoder is listed, without requiring
        // secure or tunneled decoding.
        try {
            val decoders = MediaCodecUtil.getDecoderInfos(
                "video/hevc", false, false)
            decoders.isNotEmpty()
        } catch (e: MediaCodecUtil.DecoderQueryException) {
            false
        }
    }

    /**
     * Returns true when the DRM reports L1 security and either [cacheResult] is set
     * or the SDK level is above 26.
     */
    fun isL1Supported(cacheResult: Boolean): Boolean {
        return try {
            // Opens a fresh MediaDrm on every call, so nothing is cached here.
            MediaDrm(drmUuid).run {
                // Example: on API 26 with cacheResult false an L1 device returns false; on API 27,
                // or with cacheResult true, it returns true.
                val needToDowngrade = !cacheResult && Build.VERSION.SDK_INT <= 26
                try {
                    "L1" == getPropertyString("securityLevel") && !needToDowngrade
                } finally {
                    release()
                }
            }
        } catch (e: Exception) {
            // Any failure, including no supported scheme, reports no L1.
            false
        }
    }
}

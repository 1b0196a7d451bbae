/*
 * Maps any Throwable to a PlayerErrorType through one extension function that branches on the
 * exception class, then on playback error details.
 */
package player.error

import android.media.MediaCodec
import androidx.media3.datasource.HttpDataSource
import androidx.media3.exoplayer.ExoPlaybackException
import androidx.media3.exoplayer.mediacodec.MediaCodecRenderer
import androidx.media3.exoplayer.mediacodec.MediaCodecUtil
import app.error.StreamErrorException
import error.UnauthorizedException
import app.browse.model.PlayerErrorType
import java.io.IOException
import java.net.HttpURLConnection
import retrofit2.HttpException

/**
 * General error type mapper utility.
 */
internal object ErrorMappingUtils {

    /**
     * @return PlayerErrorType expected type mapped from the throwable
     */
    fun Throwable.toPlayerErrorType(): PlayerErrorType {
        return when {
            this is ExoPlaybackException -> {
                // The HTTP response error is looked for exactly three causes down the chain, so
                // wrapping at any other depth is not detected.
                val isHttpCause = cause?.cause?.cause is HttpDataSource.InvalidResponseCodeException

                if (type == ExoPlaybackException.TYPE_SOURCE && isHttpCause) {
                    // Error code sent in the headers of the failed HTTP response
                    val foundErrorCode = try {
                        val http = cause?.cause?.cause as? HttpDataSource.InvalidResponseCodeException
                        // A missing header or an empty value list yields 0, which matches no code
                        // checked below.
                        http?.headerFields?.get("X-Irdeto-Error-Code")?.firstOrNull()
                            ?.toInt() ?: 0
                    } catch (e: ExoPlaybackException) {
                        0
                    }

                    //Catch DRM error codes 6004 && 6006
                    val drmExoErrorCode = errorCode
                    // Both codes must match; for example 6004 with no header gives 0, so the error
                    // falls through to the type-based mapping below.
                    if (drmExoErrorCode == 6004 && foundErrorCode == 130401) {
                        return PlayerErrorType.SESSION_KICKED
                    }

                    // 6006 maps to a DRM error whatever the header says, but only for source-type
                    // errors with an HTTP cause.
                    if (drmExoErrorCode == 6006) {
                        return PlayerErrorType.DRM_SYSTEM_ERROR
                    }
                }

                // Reached when no early return fired; every non-renderer type, including source
                // errors unmatched above, becomes INTERNAL.
                when (type) {
                    ExoPlaybackException.TYPE_RENDERER -> {
                        when (val rendererException = rendererException) {
                            is MediaCodec.CryptoException -> PlayerErrorType.DRM_CRYPTO_ERROR
                            is MediaCodecRenderer.DecoderInitializationException -> when {
                                // The checks run in order, so a missing codec info wins even if
                                // the cause is a decoder query failure or a secure decoder is
                                // required.
                                rendererException.codecInfo == null -> PlayerErrorType.INSTANTIATING_DECODER
                                rendererException.cause is MediaCodecUtil.DecoderQueryException -> PlayerErrorType.QUERYING_DECODERS
                                rendererException.secureDecoderRequired -> PlayerErrorType.NO_SECURE_DECODER
                                else -> PlayerErrorType.NO_DECODER
                            }
                            else -> PlayerErrorType.RENDER_GENERAL
                        }
                    }
                    else -> PlayerErrorType.INTERNAL
                }
            }
            this is StreamErrorException -> PlayerErrorType.SESSION_KICKED
            this is NoWifiException -> PlayerErrorType.NO_WIFI
            this is IOException -> PlayerErrorType.NO_NETWORK_VIDEO
            // Only HTTP 403 maps to GEO_LOCATION; every other status code gives NO_VIDEO.
            this is HttpException -> {
                when (code()) {
                    HttpURLConnection.HTTP_FORBIDDEN -> PlayerErrorType.GEO_LOCATION
                    else -> PlayerErrorType.NO_VIDEO
                }
            }
            // Anything not matched above falls to NO_VIDEO.
            this is UnauthorizedException -> PlayerErrorType.UNAUTHORIZED
            else -> PlayerErrorType.NO_VIDEO
        }
    }
}

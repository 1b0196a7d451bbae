/*
 * Implements ErrorMapper by handing each kind of failure to one of three nullable collaborators.
 * When the collaborator is null or returns null, a fixed default PlayerError from the error type
 * enums is returned instead.
 */
package player.error

import androidx.media3.exoplayer.ExoPlaybackException
import app.controllers.ResultFetcher
import app.controllers.Session
import app.drm.DrmTokenProvider
import app.error.ErrorMapper
import app.error.PlayerError
import app.browse.model.ContentErrorType
import app.browse.model.PlayerErrorType
import java.io.IOException
import retrofit2.HttpException

/**
 * Playback error mapper -
 *
 * Maps playback, related video and DRM token failures to [PlayerError]s, falling back to a
 * default error when no handler is available or the handler returns none.
 */
internal class PlaybackErrorMapper(
    private val drmTokenRepository: Session?,
    private val playbackRepository: ResultFetcher?,
    private val retryPolicy: DrmTokenProvider?
) :
    ErrorMapper {

    /**
     * The event type is chosen by exception class while the fault comes from ErrorMappingUtils; an
     * HttpException with 403, for example, gives PLAY_API with GEO_LOCATION.
     */
    override fun toNetworkError(cause: Throwable): PlayerError {
        return drmTokenRepository?.handleError(
            eventType = when {
                cause is ExoPlaybackException -> ContentErrorType.EXO_PLAYER
                // NoWifiException is listed explicitly because it extends Exception, not
                // IOException.
                cause is NoWifiException || cause is IOException || cause is HttpException -> ContentErrorType.PLAY_API
                else -> ContentErrorType.PLAYBACK_GENERIC
            },
            fault = with(ErrorMappingUtils) { cause.toPlayerErrorType() },
            e = cause
        ) ?: PlayerErrorType.PLAYBACK_GENERIC.getError()
    }

    override fun toTimeoutError(cause: Throwable): PlayerError {
        return playbackRepository?.createError(
            contentType = ContentErrorType.RELATED_VIDEO_CONTENTS_API,
            e = cause
        ) ?: ContentErrorType.RELATED_VIDEO_CONTENTS_API.getError()
    }

    /**
     * Uses the same collaborator and content type as toTimeoutError; only the fallback differs,
     * being the categories error.
     */
    override fun toPlaybackError(cause: Throwable): PlayerError {
        return playbackRepository?.createError(
            contentType = ContentErrorType.RELATED_VIDEO_CONTENTS_API,
            e = cause
        ) ?: ContentErrorType.RELATED_VIDEO_CATEGORIES_API.getError()
    }

    /**
     * DRM token failures go to retryPolicy, not to the other two collaborators.
     */
    override fun mapError(e: Throwable): PlayerError {
        return retryPolicy?.let { policy ->
            policy.createError(ContentErrorType.DRM_TOKEN_API, e)
        } ?: ContentErrorType.DRM_TOKEN_API.getError()
    }

}

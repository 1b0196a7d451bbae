/*
 * Maps each content-loading or playback failure category to one fixed PlayerError that holds a
 * user-facing description and a code. Callers pick a constant and read its error through getError.
 */
package app.browse.model

import app.error.PlayerError

/**
 * Each constant carries exactly one PlayerError, fixed when the enum is built. Most share code
 * "418" and several share a description, so the constant itself, not the error's text or code,
 * tells the cases apart.
 */
enum class ContentErrorType(private val error: PlayerError) {
    /**
     * A generic error which we use in case of unknown error.
     */
    GENERIC(
        PlayerError(
            description = "Something went wrong, we are looking into it. Please try again later.",
            code = "418"
        )
    ),

    RELATED_VIDEO_CONTENTS_API(
        PlayerError(
            description = "There is an issue retrieving data. Please refresh your app.",
            code = "418"
        )
    ),

    RELATED_VIDEO_CATEGORIES_API(
        PlayerError(
            description = "There is an issue retrieving data. Please refresh your app.",
            code = "418"
        )
    ),

    PLAYBACK_GENERIC(
        PlayerError(
            description = "Sorry, this video doesn't appear to be available right now.",
            code = "418"
        )
    ),

    PLAY_API(
        PlayerError(
            description = "There is an issue retrieving data. Please refresh your app.",
            code = "418"
        )
    ),

    EXO_PLAYER(
        PlayerError(
            description = "An error occurred during playback",
            code = "418"
        )
    ),

    /**
     * Unlike the earlier constants, the two DRM entries put a text phrase rather than a numeric
     * string in code.
     */
    DRM_GENERIC(
        PlayerError(
            description = "DRM heart beat",
            code = "drm session manager error"
        )
    ),

    DRM_TOKEN_API(
        PlayerError(
            description = "Access token renewal error on DRM heart beat.",
            code = "access token error"
        )
    );

    /**
     * Returns the same stored PlayerError instance on every call for a given constant.
     */
    fun getError() = this.error
}

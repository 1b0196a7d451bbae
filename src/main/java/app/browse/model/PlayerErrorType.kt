/*
 * Maps each player failure case to a PlayerError with a user-facing description and a code, read
 * through getError. Constants declared without arguments fall back to the constructor's default
 * error; the rest supply their own. Most use code "418", so callers should tell cases apart by the
 * constant rather than by the code.
 */
package app.browse.model

import app.error.PlayerError

/**
 * The default error goes to each constant written with empty parentheses: GENERIC,
 * PLAYBACK_GENERIC and UNKNOWN_GENERIC. The default expression is evaluated for each of them, so
 * each gets its own instance with the same description and code.
 */
enum class PlayerErrorType(private val error: PlayerError = PlayerError(
    description = "Something went wrong, we are looking into it. Please try again later.",
    code = "418")
) {
    /**
     * A generic error which we use in case of unknown error.
     */
    GENERIC(),
    PLAYBACK_GENERIC(),
    /**
     * The four decoder entries differ only in description; all of them use code "418".
     */
    QUERYING_DECODERS(
        PlayerError("Unable to query device decoders", code = "418")
    ),

    NO_SECURE_DECODER(
        PlayerError("This device does not provide a secure decoder", code = "418")
    ),

    NO_DECODER(
        PlayerError("This device does not provide a decoder", code = "418")
    ),

    INSTANTIATING_DECODER(
        PlayerError("Unable to instantiate decoder", code = "418")
    ),

    RENDER_GENERAL(
        PlayerError("Error on renderer", code = "418")
    ),

    INTERNAL(
        PlayerError("ExoPlayer internal error", code = "418")
    ),

    /**
     * INVALID_GEO_LOCATION and GEO_LOCATION both refuse playback by location, but they carry
     * different text and codes ("418" versus "3004").
     */
    INVALID_GEO_LOCATION(
        PlayerError("Sorry, this application is only available for users within " +
            "Australia.", code = "418")
    ),

    UNKNOWN_VIDEO(
        PlayerError("Something has happened. Please try another video or if the issue persists," +
            " please contact Example Help Desk. (Error 005)", code = "418")
    ),

    /**
     * This PIP variant repeats UNKNOWN_VIDEO's description and code exactly. By contrast,
     * NO_VIDEO_PIP below uses a shorter text than NO_VIDEO.
     */
    UNKNOWN_VIDEO_PIP(
        PlayerError("Something has happened. Please try another video or if the issue persists," +
            " please contact Example Help Desk. (Error 005)", code = "418")
    ),

    SESSION_KICKED(
        PlayerError("You have reached the maximum number of simultaneous streams allowed.", code = "418")
    ),

    UNAUTHORIZED(
        PlayerError("Playback is unavailable right now. Please try again shortly.", code = "418")
    ),

    GEO_LOCATION(
        PlayerError("The asset requested is not available from your location.", code = "3004")
    ),

    NO_NETWORK_VIDEO(
        PlayerError("We're having trouble getting you your video. It seems like your internet " +
            "connection is not working smoothly.", code = "418")
    ),

    NO_VIDEO(
        PlayerError("Sorry, this video doesn't appear to be available right now." +
            " (Error 008)", code = "418")
    ),

    NO_VIDEO_PIP(
        PlayerError("Sorry! Content Error (008)", code = "418")
    ),

    NO_WIFI(
        PlayerError("This video can't play, as you aren't connected to Wi-Fi. You can change this in settings.",
            code = "418")
    ),

    INVALID_RESPONSE(
        PlayerError("There is an issue retrieving data. Please refresh your app.", code = "418")
    ),

    NO_NETWORK_GENERIC(
        PlayerError("We're having trouble getting you your video. It seems like your internet " +
            "connection is not working smoothly.", code = "418")
    ),

    UNKNOWN_GENERIC(),

    /**
     * These two reuse the default description but set their own codes, so only the code separates
     * them from GENERIC in what users see.
     */
    INVALID_SUB_PROFILE_TOKEN(
        PlayerError("Something went wrong, we are looking into it. Please try again later.",
            code = "1006")
    ),

    MISSING_CONTENT_PACKAGE(
        PlayerError("Something went wrong, we are looking into it. Please try again later.",
            code = "3003")

    ),

    DRM_CRYPTO_ERROR(
        PlayerError(
            description = "DRM crypto error",
            code = "418"
        )
    ),

    /**
     * Like INVALID_SUB_PROFILE_TOKEN and MISSING_CONTENT_PACKAGE, this entry carries a code other
     * than "418".
     */
    DRM_SYSTEM_ERROR(
        PlayerError(
            description = "Caused by an error in the DRM system.",
            code = "6006"
        )
    );

    /**
     * Returns the error fixed for this constant at construction.
     */
    fun getError() = this.error
}

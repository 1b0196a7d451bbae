/*
 * Five required, non-null strings that describe one diagnostics record for a video.
 */
package app.browse.model

data class DiagnosticsModel(
    val videoID: String,
    val platform: String,
    val version: String,
    val uuid: String,
    val timeStamp: String
)

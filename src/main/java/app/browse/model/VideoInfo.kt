package app.browse.model

import java.time.Duration

/**
 * The stream of one play: manifest and licence urls, the up-next start, the intro and recap
 * markers, the ad tag (null without ads), the key moments. Built by PlayResultMapper (app.playback3).
 */
data class VideoInfo(
    val url: String,
    val drmUrl: String,
    val provider: String,
    val userId: String,
    val contentType: String,
    val mimeType: String,
    val startAt: PlaybackSource?,
    val intro: MarkerModel?,
    val recap: MarkerModel?,
    val progressInterval: Duration,
    val adTag: String?,
    val forceSdOnUhdError: Boolean,
    val isDrmProtected: Boolean,
    /** The key moments, from the play answer's markers other than intro, recap and credits. */
    val moments: List<AlveVioModel> = emptyList()
) {
    val licenseUrl: String? get() = drmUrl

    val source: PlaybackSource? get() = startAt

    val start: MarkerModel? get() = intro

    val end: MarkerModel? get() = recap

    // The stream as the analytics options read it: its url, format (the play answer's media format),
    // licence url (blank without DRM) and provider.
    val assetId: String get() = url
    val mediaFormat: String get() = contentType
    val playId: String get() = drmUrl
    val title: String get() = provider
}

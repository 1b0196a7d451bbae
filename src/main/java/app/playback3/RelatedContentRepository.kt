/*
 * Loads related and up-next content for the player and exposes each result as an Rx stream.
 * fetchItems requests a content panel from the category's URL and turns every entry into a player
 * item with start and end times. fetchResults and open first load metadata, then either request
 * related content through ContentPanelMapper or hand off to NextPageLoader. Every stream works on
 * the io scheduler and delivers on the ui scheduler, and handleError turns failures into a
 * PlayerError.
 */
package app.playback3

import app.animation.SchedulerProvider
import app.api.ContentCacheService
import app.api.ContentService
import app.browse.model.ContentErrorType
import app.browse.model.CurrentVideo
import app.browse.model.PlayerErrorType
import app.browse.model.RelatedChannelItem
import app.browse.model.TitledIdentifiable
import app.browse.model.VideoId
import com.google.firebase.remoteconfig.FirebaseRemoteConfig as RemoteConfig
import app.contentpanel.toContentItem
import app.controllers.Connector
import app.controllers.ErrorHandler as ErrorHandling
import app.controllers.ResultFetcher
import app.error.PlayerError
import app.metadata.MetadataProvider
import app.profile.ProfileRepository
import app.quality.QualityProvider
import app.browse.model.NextVideoModel
import timber.log.Timber

class RelatedContentRepository(private val metadataRepository: MetadataProvider,
                               private val profileRepository: ProfileRepository,
                               val displayQualityProvider: QualityProvider,
                               val contentService: ContentService,
                               val contentUpNextService: ContentCacheService,
                               private val schedulers: SchedulerProvider,
                               private val remoteConfig: RemoteConfig) : ResultFetcher, ErrorHandling, Connector {
    /**
     * Read from remote config on every call rather than kept here, so it follows the currently
     * active config value.
     */
    override fun isReady(): Boolean = remoteConfig.getBoolean("enableLiveEventUpNext")

    override fun fetchItems(videoCategory: RelatedChannelItem): io.reactivex.Observable<List<CurrentVideo>> {
        // Expects a FlashTrayCategoryID id; a missing url is requested as an empty string.
        val flashCategoryId = videoCategory.id as FlashTrayCategoryID
        val url = flashCategoryId.url ?: ""
        // Private panels are requested with the current profile
        val isLiveUrl = url.startsWith("private")
        val profileId = if (isLiveUrl) profileRepository.getProfileId() else null
        // A panel with no contents maps to an empty list, and each entry's index is passed on to
        // toContentItem.
        return contentService.fetchContentPanel(url, profileId).map { panelApiModel ->
            panelApiModel.contents?.mapIndexed { index, content ->
                val clickThrough = content.data?.clickThrough
                // Start and end fall back to the click-through position, or -1 when absent
                val position = clickThrough?.position?.toLong() ?: -1L
                val contentItem = content.toContentItem(null, index)
                // A panel without an id gives every item an empty panel id.
                val panelId = panelApiModel.id ?: ""
                // For example, a click-through with position 30 and no start or end gives
                // startTime 30 and endTime 30; with no click-through at all both are -1.
                val startTime = clickThrough?.startTime?.toLong() ?: position
                val endTime = clickThrough?.endTime?.toLong() ?: position
                contentItem.playerContent(panelId, null, true, startTime, endTime)
            } ?: emptyList()
        }.subscribeOn(schedulers.io)
                .observeOn(schedulers.ui)
                .toObservable()
    }


    override fun fetchResults(videoID: VideoId): io.reactivex.Observable<List<TitledIdentifiable>> {
        val flashVideoId: FlashVideoId = videoID as FlashVideoId
        return metadataRepository.getMetadata().flatMap {
            // A non-empty relatedUrl is used as is; otherwise the URL is the metadata's desktop
            // context with the video id as the asset query, e.g. id 42 gives "<desktop>?asset=42".
            val url = if (flashVideoId.relatedUrl.isNotEmpty()) flashVideoId.relatedUrl else "${it.context.desktop}?asset=${videoID.id}"
            // No extra parameters and no profile id are sent; ContentPanelMapper turns the
            // response into the titled list.
            contentService.fetchContent(url, emptyMap(), null).map<List<TitledIdentifiable>>(ContentPanelMapper)
        }.subscribeOn(schedulers.io)
                .observeOn(schedulers.ui)
                .toObservable()
    }

    override fun open(videoID: VideoId): io.reactivex.Single<NextVideoModel> {
        val flashVideoId: FlashVideoId = videoID as FlashVideoId
        // The profile id is read when open is called, not on subscription, and goes with this
        // repository to NextPageLoader, which maps the metadata to the NextVideoModel.
        val profileId = profileRepository.getProfileId()
        return metadataRepository.getMetadata().flatMap(NextPageLoader(flashVideoId, videoID, this, profileId))
                .subscribeOn(schedulers.io)
                .observeOn(schedulers.ui)
    }

    override fun handleError(errorContext: ContentErrorType, errorType: PlayerErrorType, ex: Throwable): PlayerError {
        // The throwable is logged at debug level before it is mapped.
        Timber.d(ex)
        // Both related-video API contexts share one fixed user-facing message; any other context
        // uses the message of the error type's own error.
        val errMessage = when (errorContext) {
            ContentErrorType.RELATED_VIDEO_CONTENTS_API,
            ContentErrorType.RELATED_VIDEO_CATEGORIES_API -> "Related Content is unavailable right now. Please try again shortly."
            else -> errorType.getError().message
        }
        // Every result carries the code 2, whatever the context.
        return PlayerError(errMessage, 2)
    }

}

package app.contentpanel

import app.animation.SchedulerProvider
import app.api.ContentPanelService
import app.metadata.MetadataProvider
import app.playback3.FlashVideoId

/**
 * A use case that gets data for a Content Panel
 *
 * @param metadataRepository - the [MetadataProvider] for fetching metadata
 * @param contentHUDService - the [ContentPanelService] for calling the Content panel backend service
 * @param schedulers - the [SchedulerProvider] for getting thread schedulers to perform work on
 */
class ContentMetadataUseCase(
    private val metadataRepository: MetadataProvider,
    private val contentHUDService: ContentPanelService,
    private val schedulers: SchedulerProvider
) {

    /**
     * Loads content for a video page
     *
     * @param videoID - the [FlashVideoId] to load content for
     */
    fun loadVideoMetadata(videoID: FlashVideoId, profileId: String) =
        metadataRepository.metadata.flatMap { metadata ->
            val contentPanelDataUrl = if (videoID.hudUrl.isNotEmpty()) {
                // A non-empty hudUrl on the video id always wins over a URL built from metadata.
                videoID.hudUrl
            } else {
                // With hudBaseUrl "B" and id "42", this builds "B/42?hud=true".
                with(metadata.source) {
                    "$hudBaseUrl/${videoID.id}?hud=true"
                }
            }

            // The fetch runs on the io scheduler, and the mapping below runs on main because it
            // follows observeOn.
            return@flatMap contentHUDService
                .fetchContentPanel(contentPanelDataUrl, profileId, true, 5)
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.main())
                .map { toContentItem(it, metadata, -1) }
        }
}

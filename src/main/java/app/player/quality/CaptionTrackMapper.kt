/*
 * Callback that takes a list of definitions for one video. It drops track-map entries for videos
 * no longer in videoIds, stores this video's tracks, publishes the definitions as the available
 * quality options, then asks the controller to choose a quality.
 */
package app.player.quality

import app.browse.model.Definition
import app.browse.model.VideoId
import app.video.VideoTrack

class CaptionTrackMapper(
    private val qualityController: QualityController,
    private val videoId: VideoId,
    private val videoTracks: List<VideoTrack>,
    private val videoIds: List<VideoId>
) : (List<Definition>) -> Unit {
    override fun invoke(definitions: List<Definition>) {
        val tracksByVideo: Map<String, List<VideoTrack>> = qualityController.getUiState().trayUiState.videoTrackMap
        // only keep the tracks of videos that are still in the list
        val updatedTracks = tracksByVideo.filter { entry ->
            videoIds.any { it.id == entry.key }
        }.toMutableMap()
        // This entry is added even if this video is absent from videoIds, and it replaces any
        // earlier entry.
        updatedTracks[videoId.id] = videoTracks
        val playbackState = qualityController.getUiState().trayUiState
        qualityController.updateUiState(
            playbackState.copy(availableQualityOptionsData = definitions, videoTrackMap = updatedTracks)
        )
        qualityController.chooseQuality(definitions)
    }
}

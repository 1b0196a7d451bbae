/*
 * Handles a successful PlaybackResult by posting it as a SUCCESS resource and loading the new
 * video's id, source and markers into the view model's overlay. It then resets the overlay's
 * per-video flags. For live streams with DVR enabled, it may poll until playback starts so it can
 * seek to the resume position. It finishes by reporting PlaybackStarted to analytics and calling
 * loadMiveVan with the video's id.
 */
package app.playback.rx

import androidx.lifecycle.MediatorLiveData as r_2
import app.browse.model.AnalyticsModel
import au.com.velsarex.player.common.playback.viewmodel.PlaybackFlagNegation
import au.com.velsarex.player.common.playback.viewmodel.PlaybackVM
import app.playback.result.PlaybackResult
import resource.Resource
import resource.ResourceStatus
import io.reactivex.Observable
import java.util.concurrent.TimeUnit

class PlaybackModelHandler(
    private val liveData: r_2<Resource<PlaybackResult>>,
    private val viewModel: PlaybackVM
) : (PlaybackResult) -> Unit {

    override fun invoke(result: PlaybackResult) {
        liveData.postValue(Resource(ResourceStatus.SUCCESS, result, null))

        val playbackModel = result.playbackModel
        val overlay = viewModel.overlayVM
        val featureEnabled = PlaybackFlagNegation(viewModel)
        val currentVideo = playbackModel.currentVideo
        val videoInfo = playbackModel.videoInfo
        overlay.playbackInfo = playbackModel
        overlay.isFeatureEnabled = featureEnabled
        overlay.videoIdSource.postValue(currentVideo.id)
        overlay.playerSource.postValue(videoInfo.source)
        overlay.markersSource.postValue(Pair(videoInfo.start, videoInfo.end))

        // These flags are cleared for every result so values from the previous video do not carry
        // over; seeking is set again just below for live DVR streams.
        overlay.adPlaying = false
        overlay.playbackStarted = false
        overlay.seeking = false
        overlay.prepared = false

        if (currentVideo.isLive && !currentVideo.isDvrDisabled) {
            overlay.seeking = true
            // Polling starts only when isReady() returns true; a null repository or false leaves
            // seeking set with no poll running.
            if (overlay.videoRepository?.isReady() == true) {
                // Any earlier poll on the shared overlay field is disposed first, so only one runs
                // at a time.
                overlay.subscription?.dispose()
                // Polls once a second until playback starts. Once the resume position is loaded,
                // it seeks there, clears the position to 0 and stops polling.
                overlay.subscription =
                    Observable.interval(1, TimeUnit.SECONDS, overlay.schedulers.computation())
                        .subscribeOn(overlay.schedulers.io())
                        .observeOn(overlay.schedulers.ui())
                        .distinctUntilChanged()
                        .takeUntil { overlay.playbackStarted }
                        .subscribe {
                            // Ticks do nothing until the resume position is loaded, and the poll
                            // also ends on its own once playbackStarted becomes true.
                            if (overlay.resumePositionLoaded) {
                                overlay.seek(overlay.resumePosition)
                                overlay.resumePosition = 0
                                overlay.subscription?.dispose()
                            }
                        }
            }
        }

        // Falls back to 0 when no player position is known yet.
        val duration = overlay.playerPosition?.duration ?: 0L

        viewModel.playerAnalytics.model?.handle(
            AnalyticsModel.PlaybackStarted(
                model = playbackModel,
                duration = duration
            )
        )

        viewModel.miveVanVM.loadMiveVan(playbackModel.currentVideo.id)
    }
}

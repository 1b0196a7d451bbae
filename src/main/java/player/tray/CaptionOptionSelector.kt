/*
 * Applies a closed-caption language chosen in the tray. It stores the language and the subtitle
 * track with the matching label in the caption options' playback state, then passes the language
 * to the video repository. Last, it publishes the language to analytics and preferences. Without a
 * repository nothing happens, and a missing track is stored as null.
 */
package player.tray

import app.browse.model.AnalyticsModel
import app.browse.model.Language
import app.player.control2.PlayerViewModel

class CaptionOptionSelector(
    private val tray: MultiViewTrayFragment,
    private val viewModel: PlayerViewModel
) : (Language) -> Unit {

    override fun invoke(ccOption: Language) {
        val trayData = tray.parentTrayData
        val subtitleTracks = trayData?.getSubtitleTracks() ?: emptyList()
        val trayViewModel = viewModel.trayViewModel
        val ccOptions = trayViewModel.closedCaptions
        val repository = ccOptions.videoRepository ?: return
        val label = when (ccOption) {
            Language.ENGLISH -> "English"
            Language.OFF -> "Off"
        }
        // Matches the exact label text, so a track labelled any other way leaves selectedTextTrack
        // null.
        val track = subtitleTracks.firstOrNull { it.label == label }
        ccOptions.setPlaybackState(ccOptions.getPlaybackState().copy(
            selectedClosedCaptionsOption = ccOption,
            selectedTextTrack = track
        ))

        repository.setClosedCaptionsSettings(ccOption)

        // Publish the chosen option to its observers
        ccOptions.analytics?.itemSubject?.onNext(ccOption)
        ccOptions.preferences?.handle(
            AnalyticsModel.CaptionSelectionEntry(
                ccOption.name, ccOption.name
            )
        )
    }
}

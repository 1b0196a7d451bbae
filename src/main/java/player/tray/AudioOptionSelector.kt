/*
 * Applies an audio codec chosen in the tray. It finds the parent tray data's audio track whose
 * code equals the codec's MIME type, then stores the codec and that track in the audio options'
 * playback state. Last, it pushes the matching AudioFormat to the options' controller. It changes
 * nothing when there is no controller or no matching track.
 */
package player.tray

import app.browse.model.AudioCodec
import app.browse.model.AudioFormat
import app.browse3.audioMimeType
import app.player.control2.PlayerViewModel

class AudioOptionSelector(
    private val tray: MultiViewTrayFragment,
    private val viewModel: PlayerViewModel
) : (AudioCodec) -> Unit {

    override fun invoke(audioOption: AudioCodec) {
        val trayData = tray.parentTrayData
        val audioTracks = trayData?.getAudioTracks() ?: emptyList()
        val trayViewModel = viewModel.trayViewModel
        val audioOptions = trayViewModel.audioOptions
        val pipeline = audioOptions.controller ?: return
        // UNSUPPORTED is handled as STANDARD, so it is looked up, stored and sent as STANDARD.
        val finalOption = if (audioOption == AudioCodec.UNSUPPORTED) AudioCodec.STANDARD else audioOption
        val track = audioTracks.firstOrNull { finalOption.audioMimeType().equals(it.code) } ?: return
        audioOptions.setPlaybackState(audioOptions.getPlaybackState().copy(
            selectedAudioOption = finalOption,
            selectedAudioTrack = track
        ))
        val audioFormat = when (finalOption) {
            AudioCodec.STANDARD -> AudioFormat.Standard
            AudioCodec.DOLBY_DIGITAL -> AudioFormat.DolbyDigital
            AudioCodec.DOLBY_DIGITAL_PLUS -> AudioFormat.DolbyDigitalPlus
            else -> AudioFormat.Unset
        }
        pipeline.setAudioQuality(audioFormat)
    }
}

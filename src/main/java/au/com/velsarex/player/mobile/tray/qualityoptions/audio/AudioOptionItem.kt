package au.com.velsarex.player.mobile.tray.qualityoptions.audio

import app.browse.model.AudioCodec

/**
 * One row of the audio options: the codec and whether it is the selected one.
 */
data class AudioOptionItem(
    val audioCodec: AudioCodec,
    var isSelected: Boolean = false
)

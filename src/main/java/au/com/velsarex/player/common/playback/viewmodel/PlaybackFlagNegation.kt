/*
 * Reports true while the view model has no seek in progress.
 */
package au.com.velsarex.player.common.playback.viewmodel

class PlaybackFlagNegation(private val playbackVM: PlaybackVM) : () -> Boolean {
    override fun invoke() = !playbackVM.seekInProgress
}

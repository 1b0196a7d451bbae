/*
 * Returns true when up-next is unavailable: no up-next data, unsupported playback, disabled
 * up-next button, or a multi-view video id.
 */
package app.playback.ui

import app.layoutselector.isMultiViewState
import app.player.playback2.UpNextUiModel
import app.playerconfig.ControllerViewConfig

class ControlsLockCheck(
    private val config: ControllerViewConfig,
    private val owner: PlaybackFragment
) : () -> Boolean {
    override fun invoke(): Boolean {
        // A null state or null data gives null here, while non-null data of another type would
        // throw ClassCastException.
        val data = owner.playbackVm.overlayVM.videoDetailsState.value?.data as UpNextUiModel?
        return data == null ||
            owner.playbackVm.isPlaybackSupported().not() ||
            config.upNextButtonEnabled.not() ||
            owner.playbackController.videoId.isMultiViewState()
    }
}

/*
 * Exposes the owner's current player as the selection and reports multi-select from the current
 * video's up-next flag.
 */
package app.playback.ui

import app.alvevio.SelectorState
import app.player4.PlayerFacade

class PlayerStateProvider(private val owner: AccountSettingsFragment) : SelectorState {
    /**
     * Captured once at construction, so later playback changes are not seen. A missing playback or
     * video gives false.
     */
    private val upNextFlag: Boolean =
        owner.playbackVm.currentPlayback?.currentVideo?.isUpNext ?: false

    override fun getSelection(): PlayerFacade? = owner.playerController.player
    override fun isMultiSelect(): Boolean = upNextFlag
}

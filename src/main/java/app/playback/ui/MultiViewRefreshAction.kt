/*
 * Reopens the owner's current video through the playback controller, but only while the multi-view
 * state is active. Otherwise it does nothing.
 */
package app.playback.ui

import app.layoutselector.ViewStateType
import kotlin.jvm.functions.Function0

class MultiViewRefreshAction(private val owner: AccountSettingsFragment) : Function0<Unit> {
    override fun invoke() {
        if (owner.playbackController.multiViewState.multiState == ViewStateType.MULTIVIEW_STATE) {
            owner.playbackController.openVideo(owner.videoId)
        }
    }
}

/*
 * Reacts to up-next countdown updates. When the feature is disabled, it hides up-next, sets
 * adPlaying and logs that up-next was hidden. Otherwise it updates the countdown UI, tells the
 * listener whether up-next is shown and, when the countdown reaches zero, hands the next content
 * on.
 */
package app.playback.ui

import androidx.lifecycle.Observer
import app.browse.model.AnalyticsModel
import app.player.playback2.UpNextState
import app.player.playback2.UpNextStatus
import resource.Resource
import au.com.velsarex.player.mobile.playback.UpNextViewHelper

class UpNextVisibilityObserver(private val owner: UpNextViewHelper) : Observer<Resource<UpNextStatus>> {
    override fun onChanged(resource: Resource<UpNextStatus>) {
        if (!owner.viewConfig.upNextFeature.enabled) {
            owner.showUpNext(false)
            owner.playbackStateHolder.adPlaying = true
            owner.viewModel.playerAnalytics.model?.handle(AnalyticsModel.UpNextHidden)
        } else {
            // Missing data counts as a countdown of 10 with up-next hidden, so it never triggers
            // the advance.
            val data: UpNextStatus = resource.data ?: UpNextStatus(10L, false)
            // At zero, playback is paused before the listener opens the next content and the
            // selection is published. Without next content nothing advances.
            if (data.countDown == 0L) {
                owner.getNextVideoModel()?.nextContent?.let { content ->
                    owner.playbackStateHolder.adPlaying = true
                    owner.upNextCallbacks?.player?.playWhenReady = false
                    owner.upNextListener?.onContentClick(content)
                    owner.onNextUpCountdownCompleted()
                    owner.getNextVideoModel()?.let { owner.viewModel.publishUpNextSelected(it) }
                }
            }
            // Runs on every enabled update, including the zero step.
            owner.upNextView.setUpNextUIVisibility(data.showUpNext)
            owner.upNextView.setUpNextTimeText(data.countDown)
            val upNextListener = owner.upNextListener
            upNextListener?.onUpNextStateChanged(
                if (data.showUpNext) UpNextState.UP_NEXT_SHOWN else UpNextState.UP_NEXT_HIDDEN
            )
        }
    }
}

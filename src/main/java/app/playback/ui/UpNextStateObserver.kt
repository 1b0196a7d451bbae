/*
 * Observes up-next loading results and updates the helper's up-next button, divider and custom
 * tile view. Loading and error hide the button. Success changes views only when the button is
 * enabled in the view config, video details are loaded and a next video exists. Any other status
 * leaves the views unchanged.
 */
package app.playback.ui

import android.view.View
import androidx.lifecycle.Observer
import app.player.playback2.UpNextUiModel
import resource.Resource
import resource.ResourceStatus
import au.com.velsarex.player.mobile.playback.UpNextViewHelper

class UpNextStateObserver(private val owner: UpNextViewHelper) : Observer<Resource<UpNextUiModel>> {
    override fun onChanged(resource: Resource<UpNextUiModel>) {
        when (resource.status) {
            ResourceStatus.LOADING -> {
                owner.upNextButton.visibility = View.GONE
            }
            ResourceStatus.SUCCESS -> {
                if (owner.viewConfig.playerControls.upNextButtonEnabled) {
                    val currentResourceData = owner.viewModel.overlayVM.videoDetailsState.value?.data
                    if (currentResourceData != null) {
                        val data = resource.data
                        // The button shows only when a current video exists and is not itself an
                        // up-next item. For example, a current video with isUpNext true hides both
                        // the button and the divider. With null data the block below is skipped
                        // entirely.
                        var upNextVisibility = (data?.currentVideo != null && !data.currentVideo.isUpNext)
                        data?.nextVideo?.let {
                            owner.upNextButton.apply {
                                visibility = if (upNextVisibility) View.VISIBLE else View.GONE
                                isEnabled = upNextVisibility
                                if (upNextVisibility) {
                                    // A listener is attached only when visible. When hidden, any
                                    // earlier listener stays attached but the button is disabled.
                                    setOnClickListener(UpNextClickListener(owner, it.nextContent))
                                }
                            }
                            // A pending hidden flag is consumed here: the helper is told about the
                            // next content once, then the flag is cleared.
                            if (owner.upNextHidden) {
                                owner.onNextUpCompleted(it.nextContent)
                                owner.upNextHidden = false
                            }
                            owner.nextUpAndFullScreenDivider.visibility =
                                if (upNextVisibility) View.VISIBLE else View.GONE

                            // The custom tile is rebuilt on every success that has a next video,
                            // whether or not the button is visible.
                            val customView = owner.upNextViewFactory.createUpNextView(it, UpNextVideoLambda(owner, it))
                            owner.upNextView.setCustomTileView(customView)
                        }
                    }
                }
            }
            ResourceStatus.ERROR -> {
                owner.upNextButton.visibility = View.GONE
            }
            else -> {
            }
        }
    }
}

package app.playback.ui

import android.view.View
import app.browse.model.CurrentVideo
import au.com.velsarex.player.mobile.playback.UpNextViewHelper

/**
 * Implements up next click listener for the transition panels
 *
 * @constructor
 *
 * @param viewHelper The up next view helper instance
 * @param nextContent The next content scheduled to be played after this
 */
class UpNextClickListener(
    private val viewHelper: UpNextViewHelper,
    private val nextContent: CurrentVideo
) : View.OnClickListener {

    /**
     * Starts the next content, or for live content re-emits the current video id on the first click
     */
    override fun onClick(view: View) {
        // Null callbacks count as not live.
        val liveMode = viewHelper.upNextCallbacks?.isLive == true
        // Non-live content always starts the next item. Live content alternates: one click
        // re-emits the current video id and sets upNextHidden, the next starts the next item and
        // clears it.
        if (viewHelper.upNextHidden || !liveMode) {
            viewHelper.onNextUpCompleted(nextContent)
            viewHelper.upNextHidden = false
        } else if (liveMode) {
            // A null playback info or current video emits null.
            viewHelper.playbackStateHolder.videoIdSource.postValue(viewHelper.playbackStateHolder.playbackInfo?.currentVideo?.videoId)
            viewHelper.upNextHidden = true
        }
    }
}

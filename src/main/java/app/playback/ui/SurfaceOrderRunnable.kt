/*
 * Detaches the player view, sets whether its video SurfaceView is a media overlay, then reinserts
 * it at index 0, behind its siblings.
 */
package app.playback.ui

import android.view.SurfaceView

class SurfaceOrderRunnable(
    private val owner: PlaybackFragment,
    private val zOrderOverlay: Boolean
) : Runnable {
    override fun run() {
        val playerView = owner.binding21.playerView
        owner.binding21.playerContainer.removeView(playerView)
        (playerView.videoSurfaceView as SurfaceView)
            .setZOrderMediaOverlay(zOrderOverlay)
        owner.binding21.playerContainer.addView(playerView, 0)
    }
}

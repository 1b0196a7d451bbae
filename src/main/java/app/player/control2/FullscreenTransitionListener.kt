/*
 * Listens for a fullscreen transition and, once it ends, has the multi-view tray fragment update
 * its layout constraints; the other callbacks do nothing.
 */
package app.player.control2

import android.transition.Transition
import app.device2.isLandscape
import player.tray.MultiViewTrayFragment

class FullscreenTransitionListener(private val fragment: MobilePlayerFragment) :
    Transition.TransitionListener {

    override fun onTransitionStart(transition: Transition) {
        // Do nothing
    }

    override fun onTransitionEnd(transition: Transition) {
        if (fragment.viewModel.isFullscreen) {
            // A missing context counts as portrait, so the constraints update only in fullscreen
            // landscape with the bottom tray hidden.
            val isLandscape = fragment.context?.isLandscape ?: false
            if (isLandscape && !fragment.viewModel.viewState.bottomTrayShown)
                (fragment.hudFragment.value as MultiViewTrayFragment).updateLayoutConstraints(true)
        }
    }

    override fun onTransitionCancel(transition: Transition) {
        // Do nothing
    }

    override fun onTransitionPause(transition: Transition) {
        // Do nothing
    }

    override fun onTransitionResume(transition: Transition) {
        // Do nothing
    }
}

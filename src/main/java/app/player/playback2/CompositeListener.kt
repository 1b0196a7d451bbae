/*
 * Splits one registered listener into two delegates: content clicks go to the DelegatingHandler
 * given as clickListener, and up-next state changes go to stateListener.
 */
package app.player.playback2

import app.bridge.DelegatingHandler
import app.browse.model.CurrentVideo

/**
 * Observes events and passes them down to subscribers.
 */
class CompositeListener(clickListener: DelegatingHandler,
                        stateListener: UpNextStateListener
) : ContentClickListener, UpNextStateListener {
    private val clickListener: ContentClickListener = clickListener
    private val stateListener: UpNextStateListener = stateListener

    override fun onContentClick(content: CurrentVideo) {
        clickListener.onContentClick(content)
    }

    override fun onUpNextStateChanged(upNextState: UpNextState) {
        stateListener.onUpNextStateChanged(upNextState)
    }
}

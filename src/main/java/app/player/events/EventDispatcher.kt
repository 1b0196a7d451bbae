package app.player.events

import app.metrics.BasePlayerAdapter

/** Starts an adapter's view: the session is open from here until its stop. */
object EventDispatcher {
    fun dispatchStart(adapter: BasePlayerAdapter) {
        adapter.isSessionActive = true
        adapter.fireStart(HashMap(adapter.playbackParams))
        adapter.playbackParams.clear()
    }
}

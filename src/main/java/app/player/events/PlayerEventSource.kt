package app.player.events

/** Listeners an analytics adapter tells of its view's events. */
interface PlayerEventSource {
    interface SeekEventListener {
        fun onSeekBegin()
    }
}

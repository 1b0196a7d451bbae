package app.bridge

/** A player's position and duration with the observer that follows it. */
class PlaybackState(val position: Long, val observer: Any?, val duration: Long)

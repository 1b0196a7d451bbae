package app.player.playback2

// StillWatchingStatus data class
data class StillWatchingStatus(
        val message: String,
        val buttonText: String,
        val iconUrl: String,
        val showStillWatching: Boolean
)

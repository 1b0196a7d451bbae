package app.player.playback2

// StillWatchingStatus data class
data class StillWatchingStatus(
        val showStillWatching: Boolean,
        val message: String,
        val buttonText: String,
        val iconUrl: String
)

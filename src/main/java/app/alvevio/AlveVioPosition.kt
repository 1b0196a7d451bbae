package app.alvevio

/** Where a key-moment marker sits in the measured row (pixels from its start), with its id. */
data class AlveVioPosition(val position: Float, val id: Int, val isCurrentlyPlaying: Boolean)

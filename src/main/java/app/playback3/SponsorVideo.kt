package app.playback3

/** The sponsor banner a VOD video starts with (its start card): the image and how long it shows. */
data class SponsorVideo(val timeInMs: Long, val imageUrl: String)

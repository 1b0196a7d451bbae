/*
 * On ad load failure, stores an empty ad-break list and publishes the error.
 */
package app.playback.ads

class ErrorHandler(private val owner: AdPlaybackController) : (Throwable) -> Unit {
    override fun invoke(t: Throwable) {
        owner.setAdBreaks(emptyList())
        owner.errorData.value = t
    }
}

package app.cast3

/**
 * Interface for receiving playback progress updates.
 */
interface ProgressListener {
    /**
     * Called when playback progress updates.
     *
     * @param position Current position in milliseconds
     * @param duration Total duration in milliseconds
     * @param hasRemoteMedia The controls' remote media flag at the time of the update
     */
    fun onProgress(position: Long, duration: Long, hasRemoteMedia: Boolean)
}

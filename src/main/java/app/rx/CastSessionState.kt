/*
 * Models a cast session as Idle, Connecting or Disconnected. Only Disconnected carries data: the
 * video and the position to resume from.
 */
package app.rx

import app.browse.model.VideoId

sealed interface CastSessionState {
    // Disconnected state with the video and its resume position
    class Disconnected(
        val videoId: VideoId?,
        val resumePosition: Long
    ) : CastSessionState {
        /**
         * Two Disconnected values are equal when their videoId and resumePosition both match, even
         * though the class is not a data class.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Disconnected) return false
            if (videoId != other.videoId) return false
            if (resumePosition != other.resumePosition) return false
            return true
        }

        /**
         * A null videoId counts as 0, so videoId null with resumePosition 5 hashes to 31*0+5 = 5.
         */
        override fun hashCode(): Int {
            var result = videoId?.hashCode() ?: 0
            result = 31 * result + resumePosition.hashCode()
            return result
        }

        override fun toString(): String {
            return "Disconnected(videoID=$videoId, resumePosition=$resumePosition)"
        }
    }

    // Connecting state
    object Connecting : CastSessionState

    // Idle state
    object Idle : CastSessionState
}

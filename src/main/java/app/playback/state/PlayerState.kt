/*
 * Holds the player's play intent, playback state and current track, derives paused and playing
 * flags, and parcels the three constructor fields in an order the creator reads back.
 */
package app.playback.state

import android.os.Parcel
import android.os.Parcelable
import app.video.VideoTrack

data class PlayerState(
    val playWhenReady: Boolean = false,
    val playbackState: Int = 1,
    val currentVideoTrack: VideoTrack? = null,
) : Parcelable {
    // Playback state 3 is the ready state.
    val isPaused: Boolean = playbackState == 3 && !playWhenReady
    /**
     * Both flags are false whenever playbackState is not 3, and they are recomputed on recreation
     * rather than parceled.
     */
    val isPlaying: Boolean = playbackState == 3 && playWhenReady

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (playWhenReady) 1 else 0)
        parcel.writeInt(playbackState)
        parcel.writeParcelable(currentVideoTrack, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PlayerState> {
        override fun createFromParcel(parcel: Parcel): PlayerState {
            // Reads in write order, and any nonzero int becomes true.
            return PlayerState(
                parcel.readInt() != 0,
                parcel.readInt(),
                parcel.readParcelable<VideoTrack>(PlayerState::class.java.classLoader),
            )
        }

        override fun newArray(size: Int): Array<PlayerState?> {
            return arrayOfNulls(size)
        }
    }
}

/*
 * Holds the video player's layout flags (position, trays, full screen, casting, double height,
 * animation, multi-view, picture-in-picture) as an immutable value that can be written to a
 * Parcel. writeToParcel and createFromParcel work as a pair and must keep the same field order.
 */
package app.playback.state

import android.os.Parcel
import android.os.Parcelable

data class VideoPlayerViewState(
    val playbackPositionTop: Boolean = true,
    val bottomTrayShown: Boolean = false,
    val topTrayShown: Boolean = false,
    val isFullScreen: Boolean = false,
    val isCasting: Boolean = false,
    val isDoubleHeight: Boolean = false,
    val animate: Boolean = true,
    val isMultiViewAvailable: Boolean = false,
    val isInPip: Boolean = false
) : Parcelable {

    override fun writeToParcel(
        out: Parcel,
        flags: Int
    ) {
        // Each Boolean is stored as an Int of 1 or 0, in constructor order; adding or reordering a
        // property means changing this list and the reads in createFromParcel together.
        out.writeInt(if (playbackPositionTop) 1 else 0)
        out.writeInt(if (bottomTrayShown) 1 else 0)
        out.writeInt(if (topTrayShown) 1 else 0)
        out.writeInt(if (isFullScreen) 1 else 0)
        out.writeInt(if (isCasting) 1 else 0)
        out.writeInt(if (isDoubleHeight) 1 else 0)
        out.writeInt(if (animate) 1 else 0)
        out.writeInt(if (isMultiViewAvailable) 1 else 0)
        out.writeInt(if (isInPip) 1 else 0)
    }

    /**
     * Zero means the parcel holds no special contents such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<VideoPlayerViewState> {
        override fun createFromParcel(parcel: Parcel): VideoPlayerViewState {
            // The nine reads are positional and match the write order exactly; any non-zero Int
            // reads back as true.
            return VideoPlayerViewState(
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0
            )
        }

        /**
         * Returns an array of nulls for the framework to fill with unparcelled states.
         */
        override fun newArray(size: Int): Array<VideoPlayerViewState?> {
            return arrayOfNulls(size)
        }
    }
}

/*
 * Describes a video playback target and converts it to and from an Android Parcel. writeToParcel
 * writes all thirteen constructor fields in declaration order, storing booleans as 1 or 0 and the
 * playback type by name. createFromParcel passes the reads positionally in that same order. Adding
 * or reordering a field therefore needs the same change in both places.
 */
package app.navigation

import android.os.Parcel
import android.os.Parcelable
import app.content3.ContentPanelModel.PlaybackType
import app.content3.Destination

data class VideoNavigationDestination(
    val playId: String,
    val assetId: String,
    val relatedUrl: String,
    val hudUrl: String,
    val nextUrl: String?,
    val isPlayable: Boolean,
    val origin: String?,
    val playbackType: PlaybackType,
    val isLinear: Boolean,
    val heroStartAtPositionInSecs: Long,
    val otherStartAtPositionInSecs: Long,
    val isFromDetailPage: Boolean = false,
    val isFlashNav: Boolean = false
) : Destination, Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(playId)
        out.writeString(assetId)
        out.writeString(relatedUrl)
        out.writeString(hudUrl)
        // nextUrl and origin may be null, so they are read back without the non-null assertion
        // used for the four required strings.
        out.writeString(nextUrl)
        out.writeInt(if (isPlayable) 1 else 0)
        out.writeString(origin)
        // valueOf throws if a stored name no longer matches a PlaybackType constant.
        out.writeString(playbackType.name)
        out.writeInt(if (isLinear) 1 else 0)
        out.writeLong(heroStartAtPositionInSecs)
        out.writeLong(otherStartAtPositionInSecs)
        out.writeInt(if (isFromDetailPage) 1 else 0)
        out.writeInt(if (isFlashNav) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<VideoNavigationDestination> {
        override fun createFromParcel(parcel: Parcel): VideoNavigationDestination {
            // Arguments are positional. Swapping two reads of the same type, such as the two Long
            // positions, would still compile but would silently exchange their values.
            return VideoNavigationDestination(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readString(),
                PlaybackType.valueOf(parcel.readString()!!),
                parcel.readInt() != 0,
                parcel.readLong(),
                parcel.readLong(),
                parcel.readInt() != 0,
                parcel.readInt() != 0
            )
        }

        /**
         * Returns an array of nulls of the requested size.
         */
        override fun newArray(size: Int): Array<VideoNavigationDestination?> {
            return arrayOfNulls(size)
        }
    }

}

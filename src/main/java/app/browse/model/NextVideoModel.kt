/*
 * Describes the upcoming video: an optional countdown, the next CurrentVideo, optional metadata
 * and a badge image URL. writeToParcel and createFromParcel walk these four fields in the same
 * order. The nested CurrentVideo is written and read directly through its own writeToParcel and
 * CREATOR, rather than as a parcelable tagged with its class name.
 */
package app.browse.model

import android.os.Parcel
import android.os.Parcelable

data class NextVideoModel(
        val countdown: Int?,
        val nextContent: CurrentVideo,
        val nextVideoMetadata: PlayableMetadata?,
        val qualityBadgeImageUrl: String
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // A leading 0 marks a missing countdown, a leading 1 is followed by its value.
        if (countdown == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(countdown)
        }
        // No class name is written here, so the reader must call CurrentVideo.CREATOR at exactly
        // this position.
        nextContent.writeToParcel(out, flags)
        // writeParcelable accepts null, so missing metadata round-trips as null. It is read back
        // with this class's class loader.
        out.writeParcelable(nextVideoMetadata, flags)
        out.writeString(qualityBadgeImageUrl)
    }

    public companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NextVideoModel> = NextVideoModelCreator()
    }

    public class NextVideoModelCreator : Parcelable.Creator<NextVideoModel> {
        override fun createFromParcel(parcel: Parcel): NextVideoModel {
            return NextVideoModel(
                countdown = if (parcel.readInt() == 0) null else parcel.readInt(),
                nextContent = CurrentVideo.CREATOR.createFromParcel(parcel),
                nextVideoMetadata = parcel.readParcelable(NextVideoModel::class.java.classLoader),
                qualityBadgeImageUrl = parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<NextVideoModel?> {
            return arrayOfNulls(size)
        }
    }
}

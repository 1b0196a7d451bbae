/*
 * Carries one video's identifiers, related, HUD and next URLs, playback type, linear flag, origin
 * and two start positions, and lets it pass between Android components inside a Parcel.
 * writeToParcel writes the fields in constructor order and CREATOR.createFromParcel reads them
 * back in that same order. Any added, removed or reordered field must change both methods
 * together, or the values will be read into the wrong fields.
 */
package app.playback3

import android.os.Parcel
import android.os.Parcelable
import app.browse.model.VideoId
import app.content3.ContentPanelModel.PlaybackType

data class FlashVideoId(
    override val id: String,
    val playId: String,
    val relatedUrl: String,
    val hudUrl: String,
    val nextUrl: String?,
    val playbackType: PlaybackType,
    val linear: Boolean,
    val origin: String?,
    val heroStartAtPositionInSecs: Long,
    val otherStartAtPositionInSecs: Long
) : VideoId, Parcelable {
    override fun getVideoId() = id

    override fun toString(): String {
        // The label "FlashVideoID" and the key "isLinear" differ from the class and property
        // names, so log text won't match a search for the Kotlin names.
        return "FlashVideoID(id=$id, playId=$playId, relatedUrl=$relatedUrl, " +
            "hudUrl=$hudUrl, nextUrl=$nextUrl, playbackType=$playbackType, " +
            "isLinear=$linear, origin=$origin, " +
            "heroStartAtPositionInSecs=$heroStartAtPositionInSecs, " +
            "otherStartAtPositionInSecs=$otherStartAtPositionInSecs)"
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(playId)
        out.writeString(relatedUrl)
        out.writeString(hudUrl)
        out.writeString(nextUrl)
        // The enum is stored by its name. On read, valueOf throws IllegalArgumentException if the
        // name no longer matches a constant, for example after a rename.
        out.writeString(playbackType.name)
        // Stored as an Int. The reader treats any non-zero value as true.
        out.writeInt(if (linear) 1 else 0)
        out.writeString(origin)
        out.writeLong(heroStartAtPositionInSecs)
        out.writeLong(otherStartAtPositionInSecs)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FlashVideoId> {
        /**
         * The first four strings and the playback type are asserted with !!, so a null in those
         * slots throws NullPointerException. nextUrl and origin may come back null.
         */
        override fun createFromParcel(parcel: Parcel): FlashVideoId {
            return FlashVideoId(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                PlaybackType.valueOf(parcel.readString()!!),
                parcel.readInt() != 0,
                parcel.readString(),
                parcel.readLong(),
                parcel.readLong()
            )
        }

        override fun newArray(size: Int): Array<FlashVideoId?> {
            return arrayOfNulls(size)
        }
    }
}

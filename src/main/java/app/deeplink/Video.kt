/*
 * Video model with a Moshi-generated JSON adapter that is also Parcelable. It writes its three
 * strings in order, then a presence int and, if present, a nested VideoClickThrough.
 */
package app.deeplink

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Video(
    val id: String?,
    var sport: String?,
    var fixtureId: String?,
    var videoClickThrough: VideoClickThrough?
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeString(id)
        writeString(sport)
        writeString(fixtureId)
        // Copied into a local because videoClickThrough is a var; this lets the compiler
        // smart-cast it to non-null for the nested write.
        val clickThrough = videoClickThrough
        if (clickThrough == null) {
            writeInt(0)
        } else {
            writeInt(1)
            clickThrough.writeToParcel(this, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<Video> {
        /**
         * A presence int of 0 yields null; any other value parses a nested VideoClickThrough from
         * the current parcel position.
         */
        override fun createFromParcel(parcel: Parcel): Video = Video(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() != 0) VideoClickThrough.createFromParcel(parcel) else null
        )

        override fun newArray(size: Int): Array<Video?> = arrayOfNulls(size)
    }
}

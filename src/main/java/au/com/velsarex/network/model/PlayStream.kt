/*
 * Holds one playable stream's metadata and makes it Parcelable by hand. writeToParcel and CREATOR
 * must write and read fields in the same order. The nullable bitrate and manifest are each
 * preceded by a 0/1 presence flag.
 */
package au.com.velsarex.network.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PlayStream(
    val id: String?,
    val bitrate: Int?,
    val mediaFormat: String?,
    val manifest: PlayManifest?,
    var provider: String?,
    var mimeType: String?,
    var urlProfile: String?
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(id)
            // The flag lets a null bitrate be told apart from any real value, including 0.
            if (bitrate == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(bitrate)
            }
            writeString(mediaFormat)
            if (manifest == null) {
                writeInt(0)
            } else {
                writeInt(1)
                // The manifest writes its own fields inline, and PlayManifest.CREATOR must consume
                // exactly those fields when reading back.
                manifest.writeToParcel(this, flags)
            }
            writeString(provider)
            writeString(mimeType)
            writeString(urlProfile)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PlayStream> {
            // Arguments are evaluated in order, so the reads follow the sequence writeToParcel
            // produced; each flag is read first and decides whether an int or a manifest follows.
            override fun createFromParcel(parcel: Parcel) = PlayStream(
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                if (parcel.readInt() != 0) PlayManifest.CREATOR.createFromParcel(parcel) else null,
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )

            override fun newArray(size: Int) = arrayOfNulls<PlayStream?>(size)
        }
    }
}

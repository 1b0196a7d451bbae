/*
 * Holds one playable stream description in seven nullable properties. It is decoded from JSON by a
 * generated Moshi adapter and passed between Android components as a Parcelable. equals, hashCode
 * and toString are written by hand over all seven properties. writeToParcel and
 * CREATOR.createFromParcel work as a pair: they must handle the same fields in the same order,
 * with an int flag before each nullable field that is not a string.
 */
package au.com.velsarex.network.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class FlashPlayStream(
        val id: String?,
        val bitrate: Int?,
        val mediaFormat: String?,
        val manifest: PlayManifest?,
        val provider: String?,
        val mimeType: String?,
        val urlProfile: String?
): Parcelable {

    override fun toString(): String {
        return "FlashPlayStream(id=$id, bitrate=$bitrate, mediaFormat=$mediaFormat, manifest=$manifest, " +
                "provider=$provider, mimeType=$mimeType, urlProfile=$urlProfile)"
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Two streams are equal only when all seven properties match; manifest is compared through
     * PlayManifest's own equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FlashPlayStream) return false

        if (id != other.id) return false
        if (bitrate != other.bitrate) return false
        if (mediaFormat != other.mediaFormat) return false
        if (manifest != other.manifest) return false
        if (provider != other.provider) return false
        if (mimeType != other.mimeType) return false
        if (urlProfile != other.urlProfile) return false

        return true
    }

    /**
     * A 31-multiplier fold over the same seven properties, with null counting as 0, so objects
     * that are equal by equals get equal hashes.
     */
    override fun hashCode(): Int {
        var result = id?.hashCode() ?: 0
        result = 31 * result + (bitrate?.hashCode() ?: 0)
        result = 31 * result + (mediaFormat?.hashCode() ?: 0)
        result = 31 * result + (manifest?.hashCode() ?: 0)
        result = 31 * result + (provider?.hashCode() ?: 0)
        result = 31 * result + (mimeType?.hashCode() ?: 0)
        result = 31 * result + (urlProfile?.hashCode() ?: 0)
        return result
    }

    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeString(id)
        // writeInt cannot take null, so a flag comes first: a bitrate of 3000 writes 1 and then
        // 3000, while a null bitrate writes only 0.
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
            // The manifest writes itself into this same parcel. PlayManifest.CREATOR must consume
            // exactly what it writes, because the strings that follow are read straight after it.
            manifest.writeToParcel(this, flags)
        }
        writeString(provider)
        writeString(mimeType)
        writeString(urlProfile)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FlashPlayStream> = object : Parcelable.Creator<FlashPlayStream> {
            override fun createFromParcel(parcel: Parcel) = with(parcel) {
                FlashPlayStream(
                        id = readString(),
                        bitrate = if (readInt() == 0) {
                            null
                        } else {
                            readInt()
                        },
                        mediaFormat = readString(),
                        manifest = if (readInt() == 0) {
                            null
                        } else {
                            PlayManifest.CREATOR.createFromParcel(this)
                        },

                        provider = readString(),
                        mimeType = readString(),
                        urlProfile = readString()
                )
            }

            override fun newArray(size: Int): Array<FlashPlayStream?> = arrayOfNulls(size)
        }
    }
}

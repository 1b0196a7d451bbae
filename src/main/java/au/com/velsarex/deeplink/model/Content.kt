/*
 * Round-trips an optional ContentData through a Parcel, and Moshi maps it from the JSON key
 * "data". writeToParcel writes a presence flag first: 1 followed by ContentData's own fields, or a
 * lone 0 for null. ContentCreator reads that flag back to decide whether to hand the rest to
 * ContentData.CREATOR.
 */
package au.com.velsarex.deeplink.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Content(
    @Json(name = "data")
    val contentData: ContentData? = null
): Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        contentData?.let {
            parcel.writeInt(1)
        it.writeToParcel(parcel, 0)
        } ?: parcel.writeInt(0)
    }

    override fun describeContents(): Int {
        return 0
    }

    class ContentCreator : Parcelable.Creator<Content> {
        override fun createFromParcel(parcel: Parcel): Content {
            return Content(
                if (parcel.readInt() != 0) {
                    ContentData.CREATOR.createFromParcel(parcel)
                } else {
                    null
                }
            )
        }

        override fun newArray(size: Int): Array<Content?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR = ContentCreator()
    }
}

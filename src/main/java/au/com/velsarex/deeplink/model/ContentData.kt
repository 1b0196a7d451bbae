/*
 * Holds the optional ContentClickThrough that Moshi reads from the JSON key "clickthrough", and
 * parcels it the same way Content parcels this class. The writer puts a 1 followed by the
 * click-through's own fields, or a single 0 when it is null. ContentDataCreator must read in that
 * same order.
 */
package au.com.velsarex.deeplink.model

import android.os.Parcel
import android.os.Parcelable
import app.core.shared.deeplink.model.ContentClickThrough
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ContentData(
    @Json(name = "clickthrough")
    val contentClickThrough: ContentClickThrough? = null
): Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        contentClickThrough?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, 0)
        } ?: parcel.writeInt(0)
    }

    class ContentDataCreator : Parcelable.Creator<ContentData> {
        override fun createFromParcel(parcel: Parcel): ContentData {
            return ContentData(
                if (parcel.readInt() != 0) {
                    // Only reached when the flag was 1, so the parcel position is at the
                    // click-through's first field; a mismatched flag would shift every later read.
                    ContentClickThrough.CREATOR.createFromParcel(parcel)
                } else {
                    null
                }
            )
        }

        override fun newArray(size: Int): Array<ContentData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR = ContentDataCreator()
    }

    override fun describeContents(): Int {
        return 0
    }
}

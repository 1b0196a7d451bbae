/*
 * Parcelable click-through description. Its nullable enum and Int fields are each written as a 0/1
 * presence int followed by the value, while nullable strings are written directly.
 * createFromParcel must mirror this exact order.
 */
package app.deeplink

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VideoClickThrough(
    val type: ClickThroughType? = null,
    val sportId: String? = null,
    val sportName: String? = null,
    val seriesId: String? = null,
    val fixtureId: String? = null,
    val assetId: String? = null,
    val teamId: String? = null,
    val title: String? = null,
    val day: Int? = null,
    var showCategoryId: String? = null,
    var showSeasonCategoryId: String? = null
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        if (type == null) {
            writeInt(0)
        } else {
            writeInt(1)
            // The enum is stored by constant name and restored with valueOf, so the name must
            // still match a ClickThroughType constant when read.
            writeString(type.name)
        }
        writeString(sportId)
        writeString(sportName)
        writeString(seriesId)
        writeString(fixtureId)
        writeString(assetId)
        writeString(teamId)
        writeString(title)
        // A Parcel int has no null form, so a presence flag comes first: day = 3 writes 1 then 3,
        // while null writes only 0.
        if (day == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(day)
        }
        writeString(showCategoryId)
        writeString(showSeasonCategoryId)
    }

    companion object CREATOR : Parcelable.Creator<VideoClickThrough> {
        override fun createFromParcel(parcel: Parcel): VideoClickThrough = VideoClickThrough(
            if (parcel.readInt() != 0) ClickThroughType.valueOf(parcel.readString()!!) else null,
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() != 0) parcel.readInt() else null,
            parcel.readString(),
            parcel.readString()
        )

        override fun newArray(size: Int): Array<VideoClickThrough?> = arrayOfNulls(size)
    }
}

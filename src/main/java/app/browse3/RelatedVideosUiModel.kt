/*
 * Parcelable list of related videos, written by hand as a count followed by each video.
 * createFromParcel reads them back in the same order. Unlike the menu models, there is no
 * selection field.
 */
package app.browse3

import android.os.Parcel
import android.os.Parcelable
import app.browse.model.CurrentVideo

data class RelatedVideosUiModel(
    val contentData: List<CurrentVideo>
) : Parcelable {

    override fun toString(): String {
        return "RelatedVideosUIModel(contentData=$contentData)"
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<RelatedVideosUiModel> {
            override fun createFromParcel(parcel: Parcel): RelatedVideosUiModel {
                // The leading count sizes the list and sets how many videos to read.
                val size = parcel.readInt()
                val list = ArrayList<CurrentVideo>(size)
                repeat(size) {
                    // A null entry throws here.
                    list += parcel.readParcelable<CurrentVideo>(RelatedVideosUiModel::class.java.classLoader)!!
                }
                return RelatedVideosUiModel(
                    contentData = list,
                )
            }

            override fun newArray(size: Int): Array<RelatedVideosUiModel?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int = 0

    /**
     * For example, two videos are written as int 2, video A, video B. An empty list writes only 0.
     */
    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeInt(contentData.size)
        contentData.forEach { data ->
            writeParcelable(data, flags)
        }
    }
}

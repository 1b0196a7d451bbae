/*
 * Carries a text track's optional label and language across a Parcel, written label first and read
 * back in the same order by the creator.
 */
package app.text

import android.os.Parcel
import android.os.Parcelable

data class TextTrack(
  val label: String?,
  val language: String?,
) : Parcelable {

  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(out: Parcel, flags: Int) {
    out.writeString(label)
    out.writeString(language)
  }

  class TextTrackCreator : Parcelable.Creator<TextTrack> {
    override fun createFromParcel(parcel: Parcel): TextTrack {
      // The reads must match the write order in writeToParcel, or label and language swap.
      return TextTrack(parcel.readString(), parcel.readString())
    }

    override fun newArray(size: Int): Array<TextTrack?> {
      return arrayOfNulls(size)
    }
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<TextTrack> = TextTrackCreator()
  }
}

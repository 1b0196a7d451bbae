/*
 * Holds the codec and DRM name lists as a Moshi-decoded model that can also travel in an Android
 * Parcel; writeToParcel and the creator must handle codecs then drm in the same order.
 */
package au.com.velsarex.network.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Capabilities(
    @Json(name = "codecs") val codecs: List<String>,
    @Json(name = "drm") val drm: List<String>
) : Parcelable {

  private class CapabilitiesCreator : Parcelable.Creator<Capabilities> {
    override fun createFromParcel(source: Parcel): Capabilities? {
      // The !! throws if the parcel held a null list in either slot.
      return Capabilities(source.createStringArrayList()!!, source.createStringArrayList()!!)
    }

    override fun newArray(size: Int): Array<Capabilities?> {
      return arrayOfNulls(size)
    }
  }

  override fun describeContents(): Int = 0

  override fun writeToParcel(
      dest: Parcel,
      flags: Int
  ) {
    dest.writeStringList(codecs)
    dest.writeStringList(drm)
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<Capabilities> = CapabilitiesCreator()
  }
}

/*
 * Holds a playback progress record for one asset, with optional VOD and live positions, that can
 * be read from JSON and passed between Android components as a Parcelable. Equality, hashing and
 * the text form cover all eight properties, so two records with the same values compare equal and
 * act as the same map key. writeToParcel and CREATOR must keep the same field order and the same
 * presence-flag scheme, because the parcel carries no names.
 */
package au.com.velsarex.network.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class Progress(
  val assetId: String? = "",
  val categoryId: String? = "",
  val title: String? = "",
  val assetType: String? = "",
  val playbackType: String? = "",
  val eventNumber: Int? = 1,
  val vod: VODPosition? = null,
  val live: LivePosition? = null
) : Parcelable {

  /**
   * Kotlin's nullable hashCode gives 0 for null, so a record with every property null hashes to 0
   * instead of failing.
   */
  override fun hashCode(): Int {
    var result = assetId.hashCode()
    result = 31 * result + categoryId.hashCode()
    result = 31 * result + title.hashCode()
    result = 31 * result + assetType.hashCode()
    result = 31 * result + playbackType.hashCode()
    result = 31 * result + eventNumber.hashCode()
    result = 31 * result + vod.hashCode()
    result = 31 * result + live.hashCode()
    return result
  }

  override fun toString() =
    "Progress(assetId=$assetId, categoryId=$categoryId, title=$title, assetType=$assetType, playbackType=$playbackType, eventNumber=$eventNumber, vod=$vod, live=$live)"

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is Progress) return false
    if (assetId != other.assetId) return false
    if (categoryId != other.categoryId) return false
    if (title != other.title) return false
    if (assetType != other.assetType) return false
    if (playbackType != other.playbackType) return false
    if (eventNumber != other.eventNumber) return false
    if (vod != other.vod) return false
    if (live != other.live) return false
    return true
  }

  override fun describeContents() = 0

  /**
   * Strings rely on Parcel's own null handling, so only the nullable non-string values need the
   * explicit flag written below.
   */
  override fun writeToParcel(out: Parcel, flags: Int) {
    out.writeString(assetId)
    out.writeString(categoryId)
    out.writeString(title)
    out.writeString(assetType)
    out.writeString(playbackType)
    // Nullable values are preceded by a presence flag (0 = null, 1 = present).
    if (eventNumber == null) {
      out.writeInt(0)
    } else {
      out.writeInt(1)
      out.writeInt(eventNumber)
    }
    if (vod == null) {
      out.writeInt(0)
    } else {
      out.writeInt(1)
      vod.writeToParcel(out, flags)
    }
    if (live == null) {
      out.writeInt(0)
    } else {
      out.writeInt(1)
      live.writeToParcel(out, flags)
    }
  }

  companion object {
    @JvmField
    val CREATOR = object : Parcelable.Creator<Progress> {
      override fun createFromParcel(parcel: Parcel): Progress {
        // Arguments are read in the exact order writeToParcel wrote them, each flag int before its
        // value. All eight are passed explicitly, so constructor defaults never apply when
        // unparceling.
        return Progress(
          parcel.readString(),
          parcel.readString(),
          parcel.readString(),
          parcel.readString(),
          parcel.readString(),
          if (parcel.readInt() == 0) null else parcel.readInt(),
          if (parcel.readInt() == 0) null else VODPosition.CREATOR.createFromParcel(parcel),
          if (parcel.readInt() != 0) LivePosition.CREATOR.createFromParcel(parcel) else null
        )
      }

      override fun newArray(size: Int): Array<Progress?> {
        return arrayOfNulls(size)
      }
    }
  }
}

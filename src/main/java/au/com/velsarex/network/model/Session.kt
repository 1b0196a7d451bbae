/*
 * Playback session carrying an intent string and a start position, read from JSON and passed as a
 * Parcelable.
 */
package au.com.velsarex.network.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Session(
  @Json(name = "intent")
  val intent: String,
  @Json(name = "startPos")
  val startPos: Long
) : Parcelable {

  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(out: Parcel, flags: Int) {
    out.writeString(intent)
    out.writeLong(startPos)
  }

  companion object CREATOR : Parcelable.Creator<Session> {
    override fun createFromParcel(parcel: Parcel): Session {
      // Reads in the order writeToParcel wrote. The !! expects a non-null string, which
      // writeToParcel always writes because intent is non-null.
      return Session(parcel.readString()!!, parcel.readLong())
    }

    override fun newArray(size: Int): Array<Session?> {
      return arrayOfNulls(size)
    }
  }
}

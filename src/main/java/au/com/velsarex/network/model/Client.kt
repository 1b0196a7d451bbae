/*
 * Carries eighteen optional string fields describing a client build, device and playback session,
 * decoded from JSON by Moshi and passed between Android components as a Parcelable. writeToParcel
 * and ClientCreator move the fields in the same fixed order, so adding or reordering a property
 * means changing both together.
 */
package au.com.velsarex.network.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

/**
 * Each field defaults to the empty string only when omitted from the constructor call; an explicit
 * null stays null.
 */
@JsonClass(generateAdapter = true)
data class Client(
    val buildName: String? = "",
    val buildVersion: String? = "",
    val countryCode: String? = "",
    val deviceId: String? = "",
    val deviceOS: String? = "",
    val deviceType: String? = "",
    val drm: String? = "",
    val envPlatform: String? = "",
    val envVersion: String? = "",
    val pageUrl: String? = "",
    val platform: String? = "",
    val playerEvent: String? = "",
    val playerState: String? = "",
    val streamUrl: String? = "",
    val userAgent: String? = "",
    val videoFormat: String? = "",
    val videoProtocol: String? = "",
    val viewingSession: String? = ""
) : Parcelable {

  private class ClientCreator : Parcelable.Creator<Client> {
    /**
     * Values are passed by position, so the nth readString must match the nth writeString; a field
     * written as null reads back as null rather than the empty-string default.
     */
    override fun createFromParcel(source: Parcel): Client? = Client(
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString()
    )

    override fun newArray(size: Int): Array<Client?> {
      return arrayOfNulls(size)
    }
  }

  override fun describeContents(): Int = 0

  override fun writeToParcel(
      dest: Parcel,
      flags: Int
  ) {
    // The order here defines the parcel layout that createFromParcel reads back.
    dest.writeString(buildName)
    dest.writeString(buildVersion)
    dest.writeString(countryCode)
    dest.writeString(deviceId)
    dest.writeString(deviceOS)
    dest.writeString(deviceType)
    dest.writeString(drm)
    dest.writeString(envPlatform)
    dest.writeString(envVersion)
    dest.writeString(pageUrl)
    dest.writeString(platform)
    dest.writeString(playerEvent)
    dest.writeString(playerState)
    dest.writeString(streamUrl)
    dest.writeString(userAgent)
    dest.writeString(videoFormat)
    dest.writeString(videoProtocol)
    dest.writeString(viewingSession)
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<Client> = ClientCreator()
  }
}

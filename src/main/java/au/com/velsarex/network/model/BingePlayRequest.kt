/*
 * Models a play request that Moshi serialises with property names as JSON keys and that Android
 * can pass through a Parcel. In the Parcel form the asset id string is followed directly by each
 * nested object's own fields, with no markers between them, so writing and reading must follow the
 * same order.
 */
package au.com.velsarex.network.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BingePlayRequest(
    @Json(name = "assetId")
    val assetId: String,

    @Json(name = "device")
    val device: Device,

    @Json(name = "application")
    val application: Application,

    @Json(name = "os")
    val os: OS,

    @Json(name = "player")
    val player: Player,

    @Json(name = "capabilities")
    val capabilities: Capabilities,

    @Json(name = "ads")
    val ads: Ads,

    @Json(name = "session")
    val session: Session,

    @Json(name = "preference")
    val preference: Preference
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * This order is a contract with createFromParcel below: swapping two lines, or adding a field
     * on one side only, makes later objects read bytes meant for another.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(assetId)
        device.writeToParcel(out, flags)
        application.writeToParcel(out, flags)
        os.writeToParcel(out, flags)
        player.writeToParcel(out, flags)
        capabilities.writeToParcel(out, flags)
        ads.writeToParcel(out, flags)
        session.writeToParcel(out, flags)
        preference.writeToParcel(out, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BingePlayRequest> =
            object : Parcelable.Creator<BingePlayRequest> {
                override fun createFromParcel(parcel: Parcel): BingePlayRequest {
                    // readString()!! turns a null asset id into a NullPointerException, and each
                    // nested CREATOR must consume exactly what its writeToParcel wrote.
                    return BingePlayRequest(
                        assetId = parcel.readString()!!,
                        device = Device.CREATOR.createFromParcel(parcel),
                        application = Application.CREATOR.createFromParcel(parcel),
                        os = OS.CREATOR.createFromParcel(parcel),
                        player = Player.CREATOR.createFromParcel(parcel),
                        capabilities = Capabilities.CREATOR.createFromParcel(parcel),
                        ads = Ads.CREATOR.createFromParcel(parcel),
                        session = Session.CREATOR.createFromParcel(parcel),
                        preference = Preference.CREATOR.createFromParcel(parcel)
                    )
                }

                // Parcelable.Creator requires this for typed arrays; every slot starts as null.
                override fun newArray(size: Int): Array<BingePlayRequest?> {
                    return arrayOfNulls(size)
                }
            }
    }
}

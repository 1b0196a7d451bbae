package app.deeplink

import android.os.Parcel
import android.os.Parcelable

/**
 * DeepLinkFixtures is a data class that holds the optional sport whose fixtures we want to navigate to
 */
data class DeepLinkFixtures(val sport: String? = null) : DeepLinkContent() {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A null sport is written as null and read back as null. This keeps the "no sport" case
        // across a parcel.
        parcel.writeString(sport)
    }

    companion object CREATOR : Parcelable.Creator<DeepLinkFixtures> {
        override fun createFromParcel(parcel: Parcel): DeepLinkFixtures = DeepLinkFixtures(
            parcel.readString()
        )

        override fun newArray(size: Int): Array<DeepLinkFixtures?> = arrayOfNulls(size)
    }
}

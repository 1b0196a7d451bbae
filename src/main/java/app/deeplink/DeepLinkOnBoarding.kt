package app.deeplink

import android.os.Parcel
import android.os.Parcelable

/**
 * DeepLinkOnBoarding is a data class that holds a path to the step we want to navigate to
 *
 * @param stepPath for the specific step
 */
data class DeepLinkOnBoarding(val stepPath: String) : DeepLinkContent() {

    /**
     * Only stepPath is written, without the base placeholder. Any added field must be written and
     * read in the same order below.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(stepPath)
    }

    companion object CREATOR : Parcelable.Creator<DeepLinkOnBoarding> {
        override fun createFromParcel(parcel: Parcel): DeepLinkOnBoarding = DeepLinkOnBoarding(
            parcel.readString()!!
        )

        override fun newArray(size: Int): Array<DeepLinkOnBoarding?> = arrayOfNulls(size)
    }
}

package app.deeplink

import android.os.Parcel
import android.os.Parcelable

/**
 * Deep link to the movies tab (/movies).
 */
object DeepLinkMovies : DeepLinkContent() {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }

    @JvmField
    val CREATOR: Parcelable.Creator<DeepLinkMovies> = object : Parcelable.Creator<DeepLinkMovies> {
        override fun createFromParcel(parcel: Parcel): DeepLinkMovies {
            // Reads the placeholder written above and returns the singleton.
            parcel.readInt()
            return DeepLinkMovies
        }

        override fun newArray(size: Int): Array<DeepLinkMovies?> = arrayOfNulls(size)
    }
}

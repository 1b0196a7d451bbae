package app.deeplink

import android.os.Parcel
import android.os.Parcelable

object DeepLinkHome : DeepLinkContent() {

    /**
     * The int is only a marker, but it must still be read back to keep the parcel position
     * aligned.
     */
    override fun writeToParcel(out: Parcel, flags: Int) = out.writeInt(1)

    /**
     * This static CREATOR shadows the parent's, so unparcelling yields DeepLinkHome itself.
     */
    // Reads back the marker int and returns the single instance
    @JvmField
    val CREATOR: Parcelable.Creator<DeepLinkHome> = object : Parcelable.Creator<DeepLinkHome> {
        // apply returns the singleton itself, so unparcelling never creates a second DeepLinkHome.
        override fun createFromParcel(parcel: Parcel): DeepLinkHome = DeepLinkHome.apply {
            // Skips the placeholder written above. The singleton is returned, so identity checks
            // still hold.
            parcel.readInt()
        }

        override fun newArray(size: Int): Array<DeepLinkHome?> = arrayOfNulls(size)
    }
}

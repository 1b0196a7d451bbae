/*
 * Wraps a click-through as deep link content. Parceling is delegated wholly to the wrapped object:
 * writeToParcel passes the parcel to it, and CREATOR rebuilds it with
 * DeeplinkClickThrough.CREATOR, so no marker int is written. Equality and hash depend only on the
 * wrapped value.
 */
package app.deeplink

import android.os.Parcel
import android.os.Parcelable

/**
 * DeepLinkClickThroughContent wraps a [DeeplinkClickThrough] so it can be passed on as deep link content
 */
class DeepLinkClickThroughContent(val deeplinkClickThrough: DeeplinkClickThrough) : DeepLinkContent() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DeepLinkClickThroughContent) return false

        if (deeplinkClickThrough != other.deeplinkClickThrough) return false

        return true
    }

    override fun hashCode(): Int = deeplinkClickThrough.hashCode()

    override fun toString(): String = "DeepLinkContent(deeplinkClickThrough=$deeplinkClickThrough)"

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        deeplinkClickThrough.writeToParcel(parcel, flags)
    }

    /**
     * createFromParcel must consume exactly what writeToParcel wrote, in the same order, or later
     * reads from a shared parcel shift.
     */
    companion object CREATOR : Parcelable.Creator<DeepLinkClickThroughContent> {
        override fun createFromParcel(parcel: Parcel): DeepLinkClickThroughContent {
            return DeepLinkClickThroughContent(DeeplinkClickThrough.CREATOR.createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<DeepLinkClickThroughContent?> = arrayOfNulls(size)
    }
}

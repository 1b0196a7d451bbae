/*
 * Deep-link target that wraps a Video. Its parcel form is exactly the Video's own, so reading
 * hands the parcel straight to Video's creator with no extra header.
 */
package app.deeplink

import android.os.Parcel
import android.os.Parcelable

data class DeepLinkVideo(val video: Video) : DeepLinkContent() {
    override fun writeToParcel(out: Parcel, flags: Int) = video.writeToParcel(out, flags)

    companion object CREATOR : Parcelable.Creator<DeepLinkVideo> {
        override fun createFromParcel(parcel: Parcel): DeepLinkVideo =
            DeepLinkVideo(Video.createFromParcel(parcel))

        override fun newArray(size: Int): Array<DeepLinkVideo?> = arrayOfNulls(size)
    }
}

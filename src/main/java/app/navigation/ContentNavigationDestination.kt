/*
 * Describes a navigation target for a content page: asset ids, a title, a query map and a content
 * category. It also converts itself to and from an Android Parcel. writeToParcel writes the fields
 * in a fixed order, with the map stored as a count followed by alternating key and value strings.
 * CREATOR reads them back in that same order, so both methods must change together.
 */
package app.navigation

import android.os.Parcel
import android.os.Parcelable
import app.content3.Destination
import java.util.LinkedHashMap

data class ContentNavigationDestination(
    val assetId: String,
    val playId: String,
    val title: String,
    val assetType: String,
    val queryMap: Map<String, String>,
    val type: ContentType,
    val replaceCurrentPage: Boolean = false
) : Destination, Parcelable {

    enum class ContentType {
        SHOW,
        ASSET,
        CHANNEL,
        CATEGORY,
        SHOWS_GENRE,
        MOVIES_GENRE,
        KIDS_GENRE,
        SHOWS_ASSET,
        MOVIES_ASSET,
        TOPIC,
        FLASH_POINT,
        COLLECTION,
        UNKNOWN
    }

    /**
     * Declared in the body, so equals, hashCode and copy ignore them, and init recomputes them
     * instead of the parcel carrying them.
     */
    val hasSubgenre: Boolean
    val hasContent: Boolean

    init {
        queryMap["genre"]
        // True only when "subgenre" exists with a non-empty value, so a map holding "subgenre" to
        // "" gives false.
        hasSubgenre = !queryMap["subgenre"].isNullOrEmpty()
        // An empty assetId with the map {"genre" to "drama"} still counts as having content.
        hasContent = assetId.isNotEmpty() || queryMap.isNotEmpty()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(assetId)
        out.writeString(playId)
        out.writeString(title)
        out.writeString(assetType)
        // The count comes first so createFromParcel knows how many key and value pairs to read.
        out.writeInt(queryMap.size)
        for ((key, value) in queryMap) {
            out.writeString(key)
            out.writeString(value)
        }
        // Stored by name, so renaming a ContentType constant makes valueOf throw
        // IllegalArgumentException for parcels written before the rename.
        out.writeString(type.name)
        out.writeInt(if (replaceCurrentPage) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<ContentNavigationDestination> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): ContentNavigationDestination {
            val assetId = parcel.readString()!!
            val playId = parcel.readString()!!
            val title = parcel.readString()!!
            val assetType = parcel.readString()!!
            val size = parcel.readInt()
            // Entries are stored as read, without null checks
            val queryMap = LinkedHashMap<String?, String?>(size)
            for (i in 0 until size) {
                queryMap[parcel.readString()] = parcel.readString()
            }
            val type = ContentType.valueOf(parcel.readString()!!)
            // Any nonzero int reads as true, which matches the 1 or 0 written above.
            val replaceCurrentPage = parcel.readInt() != 0
            return ContentNavigationDestination(
                assetId = assetId,
                playId = playId,
                title = title,
                assetType = assetType,
                queryMap = queryMap as Map<String, String>,
                type = type,
                replaceCurrentPage = replaceCurrentPage
            )
        }

        override fun newArray(size: Int): Array<ContentNavigationDestination?> {
            return arrayOfNulls(size)
        }
    }

}

/*
 * Carries user details read from an access token and passes them between Android components as a
 * Parcelable. These are the video quality tier, the parent and sub-account statuses and the
 * geoblock bypass flag. The nested enums map query and scope strings to typed values. Equality,
 * hashing and the parcel format all cover the same eight constructor fields, while isEntitled is
 * derived from accountStatus.
 */
package media

import android.os.Parcel
import android.os.Parcelable

class UserInfo(
    val id: String,
    val type: String,
    val quality: VideoQuality,
    val accountStatus: String?,
    val subAccountStatus: String?,
    val bingeSubAccountStatus: String?,
    val kayoSubAccountStatus: String?,
    val canBypassGeoblock: Boolean
) : Parcelable {

    /** An active flash account is entitled to play. */
    val isEntitled: Boolean get() = accountStatus.equals("active", ignoreCase = true)

    enum class VideoQuality(private val value: String) {
        ALL("all"),
        SD("sd"),
        FHD("fhd"),
        HD("hd"),
        UHD("4k");

        fun getValue(): String {
            return value
        }

        companion object {
            /**
             * Matches the exact, case-sensitive string; e.g. "4k" gives UHD, while "4K", an empty
             * string or any unknown value falls back to SD.
             */
            fun fromQuery(quality: String): VideoQuality {
                return arrayListOf(ALL, SD, FHD, HD, UHD).firstOrNull {
                    it.getValue().contentEquals(quality)
                } ?: SD
            }
        }
    }

    /**
     * Each DRM level wraps its scope string, which getValue and toScope both return unchanged.
     */
    enum class DrmLevel(private val value: String) {
        HIGH("drm:high"),
        LOW("drm:low");

        fun getValue(): String {
            return value
        }

        /** The scope entry that asks the token for this DRM level. */
        fun toScope(): String = value
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Compares all eight constructor fields; isEntitled needs no check because it follows from
     * accountStatus.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UserInfo) return false

        if (id != other.id) return false
        if (type != other.type) return false
        if (quality != other.quality) return false
        if (accountStatus != other.accountStatus) return false
        if (subAccountStatus != other.subAccountStatus) return false
        if (bingeSubAccountStatus != other.bingeSubAccountStatus) return false
        if (kayoSubAccountStatus != other.kayoSubAccountStatus) return false
        if (canBypassGeoblock != other.canBypassGeoblock) return false

        return true
    }

    /**
     * Combines the fields in the same order as equals with the usual 31 multiplier, using 0 for
     * null statuses.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + type.hashCode()
        result = 31 * result + quality.hashCode()
        result = 31 * result + (accountStatus?.hashCode() ?: 0)
        result = 31 * result + (subAccountStatus?.hashCode() ?: 0)
        result = 31 * result + (bingeSubAccountStatus?.hashCode() ?: 0)
        result = 31 * result + (kayoSubAccountStatus?.hashCode() ?: 0)
        result = 31 * result + canBypassGeoblock.hashCode()
        return result
    }

    override fun toString(): String {
        return "User(id=$id, type=$type, quality=$quality, accountStatus=$accountStatus, subAccountStatus=$subAccountStatus, bingeSubAccountStatus=$bingeSubAccountStatus, kayoSubAccountStatus=$kayoSubAccountStatus, canBypassGeoblock=$canBypassGeoblock)"
    }

    /**
     * The write order must match the read order in createFromParcel; quality goes by enum name and
     * the boolean as 1 or 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(type)
        parcel.writeString(quality.name)
        parcel.writeString(accountStatus)
        parcel.writeString(subAccountStatus)
        parcel.writeString(bingeSubAccountStatus)
        parcel.writeString(kayoSubAccountStatus)
        parcel.writeInt(if (canBypassGeoblock) 1 else 0)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<UserInfo> = UserInfoCreator()
    }

    class UserInfoCreator : Parcelable.Creator<UserInfo> {

        /**
         * Id and type are non-null fields, so a null string read for them throws here; valueOf
         * throws if the written quality name no longer exists in the enum.
         */
        override fun createFromParcel(parcel: Parcel): UserInfo {
            return UserInfo(
                parcel.readString()!!,
                parcel.readString()!!,
                VideoQuality.valueOf(parcel.readString()!!),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<UserInfo?> {
            return arrayOfNulls(size)
        }
    }
}

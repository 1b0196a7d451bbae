/*
 * Holds an advertising id and whether ad tracking is limited, and passes them between Android
 * components as a Parcelable. Both derived ids are computed once from those two values. So
 * equality, hashing and the parcel format need only the id and the flag.
 */
package ads

import android.os.Parcel
import android.os.Parcelable

class PersonalisedAdsInfo(val id: String?, val limitAdTracking: Boolean) : Parcelable {

    /**
     * Defaults to no id with tracking limited, so limitedId and fallbackId are both null.
     */
    constructor() : this(null, true)

    /**
     * Exposes the id only when tracking is not limited; e.g. id "x" with the flag true gives null.
     */
    val limitedId: String? = if (limitAdTracking) null else id

    val fallbackId: String? = if (limitAdTracking.not()) "adid" else null

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PersonalisedAdsInfo) return false

        if (id != other.id) return false
        if (limitAdTracking != other.limitAdTracking) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id?.hashCode() ?: 0
        result = 31 * result + limitAdTracking.hashCode()
        return result
    }

    override fun toString(): String {
        return "PersonalisedAdsInfo(id=$id, isLimitAdTrackingEnabled=$limitAdTracking)"
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeInt(if (limitAdTracking) 1 else 0)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<PersonalisedAdsInfo> = PersonalisedAdsInfoCreator()
    }

    class PersonalisedAdsInfoCreator : Parcelable.Creator<PersonalisedAdsInfo> {

        override fun createFromParcel(parcel: Parcel): PersonalisedAdsInfo {
            return PersonalisedAdsInfo(parcel.readString(), parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<PersonalisedAdsInfo?> {
            return arrayOfNulls(size)
        }
    }
}

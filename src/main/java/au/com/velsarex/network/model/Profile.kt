/*
 * Holds one user profile read from JSON and passed between Android components as a Parcelable.
 * Several alias properties read or write the same backing fields, so setting avatar or avatarUrl
 * changes avatarId. writeToParcel and CREATOR must list the fields in the same order, with
 * rootFlag sent as a presence int followed, only when present, by its value.
 */
package au.com.velsarex.network.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * ProfileJsonAdapter maps the JSON names below onto these fields; when reading JSON, a default
 * applies only when its key is absent, while an explicit null is kept as null.
 */
@JsonClass(generateAdapter = true)
data class Profile(
        @Json(name = "id") val id: String? = null,
        @Json(name = "root_flag") val rootFlag: Boolean? = false,
        @Json(name = "name") var nickname: String? = "",
        @Json(name = "first_name") val firstName: String? = "",
        @Json(name = "last_name") val lastName: String? = "",
        @Json(name = "email") val email: String? = "",
        @Json(name = "phone_number") val phoneNumber: String? = "",
        @Json(name = "onboarding_status") var onboardingStatus: String = "",
        @Json(name = "avatar_id") var avatarId: String? = "",
        @Json(name = "postal_code") val postalCode: String? = "",
        @Json(name = "date_of_birth") var dateOfBirth: String? = "",
        @Json(name = "vimond_token") var vimondToken: String? = ""
) : Parcelable {

    /**
     * name, nickName and displayName are all read-only views of nickname.
     */
    val name: String? get() = nickname
    val nickName: String? get() = nickname
    /**
     * Both avatarUrl and avatar read and write avatarId itself, not a resolved URL;
     * avatarUrl(avatars) does that lookup.
     */
    var avatarUrl: String?
        get() = avatarId
        set(value) { avatarId = value }
    val onboardingState: String get() = onboardingStatus
    var avatar: String?
        get() = avatarId
        set(value) { avatarId = value }
    val displayName: String? get() = nickname
    val isDefault: Boolean? get() = rootFlag

    /**
     * onboardingStatus stays a plain String, and this class never converts it to or from these
     * constants.
     */
    enum class OnboardingStep {
        WELCOME, CHANNEL, CATEGORIES, SUMMARY, COMPLETE, NONE
    }

    override fun describeContents() = 0

    // Falls back to the first avatar when none matches avatarId.
    fun avatarUrl(avatars: List<Avatar>): String {
        // Each avatar id is turned into a string before comparing, so a null avatarId never
        // matches and also falls back; an empty list gives an empty string.
        return (avatars.find { it.id.toString() == avatarId } ?: avatars.firstOrNull())?.url
        ?: ""
    }

    override fun writeToParcel(out: Parcel, flags: Int) = out.run {
        writeString(id)
        // Parcel has no nullable boolean, so null writes a single 0, true writes 1 then 1, and
        // false writes 1 then 0.
        writeInt((if (rootFlag != null) 1 else 0))
        rootFlag?.run { writeInt((if (rootFlag) 1 else 0)) }
        writeString(nickname)
        writeString(firstName)
        writeString(lastName)
        writeString(email)
        writeString(phoneNumber)
        writeString(onboardingStatus)
        writeString(avatarId)
        writeString(postalCode)
        writeString(dateOfBirth)
        writeString(vimondToken)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Profile> = object : Parcelable.Creator<Profile> {
            // Reads in writeToParcel's order; the !! on onboardingStatus holds because the writer
            // always stores a non-null string there.
            override fun createFromParcel(parcel: Parcel): Profile = Profile(
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()
            )
            override fun newArray(size: Int): Array<Profile?> = arrayOfNulls(size)
        }
    }
}

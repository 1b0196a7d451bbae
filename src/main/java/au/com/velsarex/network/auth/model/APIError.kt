/*
 * Holds an API error response that Moshi can build from JSON and that can be passed between
 * Android components as a Parcelable; every field is nullable and has a non-null default.
 */
package au.com.velsarex.network.auth.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

/**
 * Data class to hold error response from the API.
 */
@JsonClass(generateAdapter = true)
data class APIError(
    val title: String? = "",
    val status: Int? = -1,
    val detail: String? = "",
    val code: String? = "",
    val message: String? = ""
) : Parcelable {

    /**
     * Fields are written in a fixed order that createFromParcel reads back in the same order, so
     * changing one side without the other misreads every later field.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(title)
        // A leading flag marks whether a status value follows
        if (status == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(status)
        }
        out.writeString(detail)
        out.writeString(code)
        out.writeString(message)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<APIError> {
        override fun createFromParcel(`in`: Parcel): APIError {
            // Reads in writeToParcel's order. For status the first int is the flag, so 404 arrives
            // as 1 then 404, and null arrives as a lone 0.
            return APIError(
                title = `in`.readString(),
                status = if (`in`.readInt() == 0) null else `in`.readInt(),
                detail = `in`.readString(),
                code = `in`.readString(),
                message = `in`.readString()
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<APIError>(size)
    }
}

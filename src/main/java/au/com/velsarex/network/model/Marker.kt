/*
 * A titled, typed segment between start and end times, with flags for the recap, intro-titles and
 * credits types.
 */
package au.com.velsarex.network.model

import android.os.Parcelable
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class Marker(
    val title: String?,
    val type: String?,
    val startTime: Float?,
    val endTime: Float?
) : Parcelable {

    companion object {
        private const val TYPE_RECAP = "re-cap"
        private const val TYPE_INTRO_TITLES = "intro-titles"
        private const val TYPE_CREDITS = "credits"

    }

    /**
     * The flags are set once per construction by an exact, case-sensitive comparison of type; a
     * null or unrecognised type leaves all three false.
     */
    val isRecap: Boolean = (type == TYPE_RECAP)
    val isIntroTitles: Boolean = (type == TYPE_INTRO_TITLES)
    val isCredits: Boolean = (type == TYPE_CREDITS)
}

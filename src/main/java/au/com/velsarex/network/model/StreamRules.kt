package au.com.velsarex.network.model

import android.os.Parcelable
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

/**
 * The stream rules sent with a player event. No member is read by the app, so the object is
 * carried as an empty one.
 */
@JsonClass(generateAdapter = true)
@Parcelize
class StreamRules : Parcelable

package app.cast.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

object ClassRequestSupport {
    /**
     * This is the typed form, returning JsonAdapter<T> with no qualifiers, and fieldName only
     * labels Moshi's errors.
     */
    fun <T> request(moshi: Moshi, type: Class<T>, fieldName: String): JsonAdapter<T> =
        moshi.adapter<T>(type, emptySet(), fieldName)

    /** The form the generated adapters call; the last argument names the call and is not used. */
    fun <T> requestAdapter(moshi: Moshi, type: Class<T>, fieldName: String, call: String): JsonAdapter<T> =
        request(moshi, type, fieldName)
}

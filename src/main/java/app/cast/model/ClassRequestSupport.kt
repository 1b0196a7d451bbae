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
}

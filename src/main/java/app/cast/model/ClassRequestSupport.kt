package app.cast.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import java.lang.reflect.Type

object ClassRequestSupport {
    /**
     * This is the typed form, returning JsonAdapter<T> with no qualifiers, and fieldName only
     * labels Moshi's errors.
     */
    fun <T> request(moshi: Moshi, type: Class<T>, fieldName: String): JsonAdapter<T> =
        moshi.adapter<T>(type, emptySet(), fieldName)

    /**
     * The form the generated adapters call: any Type, and the last argument only names the
     * expression; request, initRequest and lookup are the other names they call it by.
     */
    fun <T> requestAdapter(moshi: Moshi, type: Type, fieldName: String, expression: String): JsonAdapter<T> =
        moshi.adapter<T>(type, emptySet(), fieldName)

    fun <T> request(moshi: Moshi, type: Type, fieldName: String, expression: String): JsonAdapter<T> =
        requestAdapter(moshi, type, fieldName, expression)

    fun <T> initRequest(moshi: Moshi, type: Type, fieldName: String, expression: String): JsonAdapter<T> =
        requestAdapter(moshi, type, fieldName, expression)

    fun <T> lookup(moshi: Moshi, type: Type, fieldName: String, expression: String): JsonAdapter<T> =
        requestAdapter(moshi, type, fieldName, expression)
}

package app.cast.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import java.lang.reflect.Type

object CastRequestSupport {
    /**
     * The adapter is looked up with no qualifier annotations, and fieldName only labels Moshi's
     * error messages.
     */
    fun request(moshi: Moshi, type: Type, fieldName: String): JsonAdapter<Any> =
        moshi.adapter(type, emptySet(), fieldName)

    /**
     * The typed form the generated adapters call; the last argument only names the expression.
     */
    fun <T> initRequest(moshi: Moshi, type: Type, fieldName: String, expression: String): JsonAdapter<T> =
        moshi.adapter<T>(type, emptySet(), fieldName)
}

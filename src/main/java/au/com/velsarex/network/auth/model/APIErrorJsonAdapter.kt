/*
 * Reads and writes APIError JSON with Moshi while keeping the data class's default values.
 * fromJson records in the bitmask mask0 which of the five properties appeared. When all five did,
 * it calls the primary constructor; otherwise it calls the defaults constructor through reflection
 * so that absent properties take their declared defaults. That constructor is looked up once and
 * cached in constructorRef.
 */
package au.com.velsarex.network.auth.model

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class APIErrorJsonAdapter(
    moshi: Moshi
) : JsonAdapter<APIError>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "title", "status", "detail",
        "code", "message"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(),
        "title"
    )

    private val integerAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaObjectType,
        emptySet(), "status"
    )

    /**
     * Cached reflective constructor. It is volatile so a value stored by one thread is seen by
     * others, and a race only costs a repeated lookup.
     */
    @Volatile
    private var constructorRef: Constructor<APIError>? = null

    override fun fromJson(reader: JsonReader): APIError {
        reader.beginObject()
        // Starts with every bit set. Bit i is cleared when the property at options index i is
        // read, so a bit that is still set means "use the default".
        var mask0 = -1
        var title: String? = null
        var status: Int? = null
        var detail: String? = null
        var code: String? = null
        var message: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null still clears the bit, so it replaces the default ""
                    // with null instead of keeping the default.
                    title = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000001.inv()
                }
                1 -> {
                    status = integerAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000002.inv()
                }
                2 -> {
                    detail = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000004.inv()
                }
                3 -> {
                    code = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000008.inv()
                }
                4 -> {
                    message = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000010.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xffffffe0 is -1 with the low five bits cleared, meaning all five properties were
        // present. E.g. a body with only title and status gives 0xfffffffc, so detail, code and
        // message fall back to their defaults.
        return if (mask0 == 0xffffffe0.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            APIError(
                title = title,
                status = status,
                detail = detail,
                code = code,
                message = message
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<APIError> = constructorRef ?:
            APIError::class.java.getDeclaredConstructor(
                String::class.java, Int::class.javaObjectType,
                String::class.java, String::class.java, String::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
            // Argument order must match the lookup above: the five values, then the mask, then
            // null for the marker parameter.
            localConstructor.newInstance( title, status, detail, code, message, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: APIError?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("status")
        integerAdapter.toJson(writer, value_.status)
        writer.name("detail")
        stringAdapter.toJson(writer, value_.detail)
        writer.name("code")
        stringAdapter.toJson(writer, value_.code)
        writer.name("message")
        stringAdapter.toJson(writer, value_.message)
        writer.endObject()
    }

    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(")
        append("APIError")
        append(')')
    }
}

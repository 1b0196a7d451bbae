/*
 * Reads and writes SelectProfileCopy as a JSON object with header, body and actionButtonText keys,
 * all through one nullable string adapter. fromJson records in a bit mask which defaulted fields
 * appeared. It then picks between the plain constructor and Kotlin's default-arguments
 * constructor, which is found by reflection and cached. toJson always writes all three keys, nulls
 * included.
 */
package au.com.velsarex.network.model

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SelectProfileCopyJsonAdapter(moshi: Moshi) :
    JsonAdapter<SelectProfileCopy>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("header", "body", "actionButtonText")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(), "header"
    )

    @Volatile
    private var constructorRef: Constructor<SelectProfileCopy>? = null

    override fun fromJson(reader: JsonReader): SelectProfileCopy {
        var header: String? = null
        var body: String? = null
        var actionButtonText: String? = null
        // All bits set means every defaulted parameter is still missing: bit 0 tracks header and
        // bit 1 tracks body.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    header = stringAdapter.fromJson(reader)
                    // The bit is cleared even for an explicit JSON null, so that null is kept
                    // instead of the empty-string default.
                    mask0 = mask0 and -2
                }
                1 -> {
                    body = stringAdapter.fromJson(reader)
                    mask0 = mask0 and -3
                }
                // actionButtonText has no default and no mask bit, so a missing key leaves it
                // null.
                2 -> actionButtonText = stringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // Both bits cleared gives -1 and -2 and -3 = -4, so no defaults are needed.
        return if (mask0 == -4) {
            SelectProfileCopy(header, body, actionButtonText)
        } else {
            // Otherwise the synthetic constructor uses the default for each set bit. For example,
            // with only header read the mask is -2, so body gets its empty-string default.
            val constructor = this.constructorRef ?: SelectProfileCopy::class.java.getDeclaredConstructor(
                String::class.java, String::class.java,
                String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
            constructor.newInstance(header, body, actionButtonText, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: SelectProfileCopy?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("header")
        stringAdapter.toJson(writer, value_.header)
        writer.name("body")
        stringAdapter.toJson(writer, value_.body)
        writer.name("actionButtonText")
        stringAdapter.toJson(writer, value_.actionButtonText)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(SelectProfileCopy)"
    }
}

/*
 * Reads and writes PlayerEventErrorBody JSON with Moshi. fromJson tracks in mask0 which of title,
 * detail and code were present. When all three were present, it builds the object directly;
 * otherwise it calls the defaults constructor, found once by reflection and kept in
 * constructorRef. Unknown names are skipped, and toJson writes the three names in a fixed order.
 */
package au.com.velsarex.network.auth.model

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PlayerEventErrorBodyJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PlayerEventErrorBody>() {

    private val options: JsonReader.Options = JsonReader.Options.of("title", "detail", "code")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(),
        "title"
    )

    /**
     * Lazily cached constructor shared across calls. It is volatile so other threads see the
     * stored reference.
     */
    @Volatile
    private var constructorRef: Constructor<PlayerEventErrorBody>? = null

    override fun fromJson(reader: JsonReader): PlayerEventErrorBody {
        reader.beginObject()
        // Bits 0 to 2 mirror options indexes 0 to 2. Each read clears its bit, even when the JSON
        // value is null.
        var mask0 = -1
        var title: String? = null
        var detail: String? = null
        var code: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    title = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000001.inv()
                }
                1 -> {
                    detail = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000002.inv()
                }
                2 -> {
                    code = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000004.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -8 is -1 with the low three bits cleared. E.g. {"code":"X"} leaves mask0 at -5, so title
        // and detail become "" through the defaults constructor.
        return if (mask0 == -8) {
            // All parameters with defaults are set, invoke the constructor directly
            PlayerEventErrorBody(
                title = title,
                detail = detail,
                code = code
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<PlayerEventErrorBody> =
                constructorRef ?: PlayerEventErrorBody::class.java.getDeclaredConstructor(
                    String::class.java, String::class.java,
                    String::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { constructorRef = it }
            // The parameter types looked up above are three Strings, the int mask and the marker,
            // matching this argument order; the null fills the marker slot.
            localConstructor.newInstance( title, detail, code,
                mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: PlayerEventErrorBody?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("detail")
        stringAdapter.toJson(writer, value_.detail)
        writer.name("code")
        stringAdapter.toJson(writer, value_.code)
        writer.endObject()
    }

    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(")
        append("PlayerEventErrorBody")
        append(')')
    }
}

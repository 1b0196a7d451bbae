/*
 * Converts InfoLine to and from JSON with Moshi, using one String adapter for both fields.
 * fromJson clears a mask bit for each key it reads. If both keys were seen, it calls the
 * constructor directly. Otherwise it calls the defaults constructor through reflection, cached
 * after the first lookup.
 */
package au.com.velsarex.domain.cast

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("unused")
class InfoLineJsonAdapter(moshi: Moshi) : JsonAdapter<InfoLine>() {

    /**
     * Indexes 0 and 1 map to type and value, and to mask bits 0x1 and 0x2.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type", "value")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "type")

    /**
     * Volatile so the cached constructor is visible across threads; a race only repeats the
     * lookup.
     */
    @Volatile
    private var constructorCache: Constructor<InfoLine>? = null

    override fun toString(): String {
        return "GeneratedJsonAdapter(InfoLine)"
    }

    override fun fromJson(reader: JsonReader): InfoLine {
        reader.beginObject()

        // All bits set; a bit left set marks that parameter for its default.
        var constructorMask = -1
        var type: String? = null
        var value: String? = null

        while (reader.hasNext()) {
            constructorMask = when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                    // An unknown key is skipped without touching the mask. A repeated key
                    // overwrites the earlier value.
                    continue
                }
                0 -> {
                    type = stringAdapter.fromJson(reader)
                    constructorMask and 0x1.inv()
                }
                1 -> {
                    value = stringAdapter.fromJson(reader)
                    constructorMask and 0x2.inv()
                }
                else -> constructorMask
            }
        }
        reader.endObject()

        // 0xFFFFFFFC is -1 with both low bits cleared, so both keys appeared. For example,
        // {"type":"x"} leaves 0xFFFFFFFE, and the reflective constructor defaults value to null.
        return if (constructorMask == 0xFFFFFFFC.toInt()) {
            InfoLine(
                type = type,
                value = value
            )
        } else {
            val localConstructor = constructorCache
                ?: InfoLine::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { constructorCache = it }
            // The mask is passed after the two fields, followed by a null marker argument.
            localConstructor.newInstance(
                type,
                value,
                constructorMask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: InfoLine?) {
        // A null InfoLine must be handled by wrapping the adapter with nullSafe.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.name("value")
        stringAdapter.toJson(writer, value.value)
        writer.endObject()
    }
}

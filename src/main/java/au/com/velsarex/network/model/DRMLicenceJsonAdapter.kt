/*
 * Converts DRMLicence to and from a JSON object with one key, "com.widevine.alpha", whose value is
 * read and written as a string. Unknown keys are skipped. A one-bit mask records whether the key
 * appeared, so fromJson can choose between the primary constructor and the cached default-argument
 * constructor.
 */
package au.com.velsarex.network.model

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DRMLicenceJsonAdapter(moshi: Moshi) : JsonAdapter<DRMLicence>() {
    private val options: JsonReader.Options = JsonReader.Options.of("com.widevine.alpha")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            setOf(), "drmUrl")

    /**
     * Filled on the first object that lacks the key, then reused by later calls.
     */
    @Volatile
    private var constructorRef: Constructor<DRMLicence>? = null

    override fun fromJson(reader: JsonReader): DRMLicence {
        var drmUrl: String? = null
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    drmUrl = stringAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }
            }
        }
        reader.endObject()
        // Example: {"com.widevine.alpha": "x"} clears bit 0, so mask becomes -2 and
        // DRMLicence("x") is built directly. {} leaves mask at -1, so the reflective constructor
        // is called with that mask and applies the declared default.
        if (mask == 0b1.inv()) {
            return DRMLicence(drmUrl)
        } else {
            @Suppress("UNCHECKED_CAST")
            val localConstructor = constructorRef ?: DRMLicence::class.java.getDeclaredConstructor(
                    String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                constructorRef = it
            }
            return localConstructor.newInstance(drmUrl, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: DRMLicence?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable " +
                    "values.")
        }
        writer.beginObject()
        writer.name("com.widevine.alpha")
        stringAdapter.toJson(writer, value.drmUrl)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(DRMLicence)"
    }
}

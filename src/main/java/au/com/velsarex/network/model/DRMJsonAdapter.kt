/*
 * Converts DRM to and from a JSON object whose only recognised key is "com.widevine.alpha",
 * passing the nested value to the adapter Moshi supplies for DRMUrl. fromJson skips any other key
 * and uses a one-bit mask to record whether the key appeared. toJson always writes that key.
 */
package au.com.velsarex.network.model

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DRMJsonAdapter(moshi: Moshi) : JsonAdapter<DRM>() {
    private val options: JsonReader.Options = JsonReader.Options.of("com.widevine.alpha")

    private val drmUrlAdapter: JsonAdapter<DRMUrl?> = moshi.adapter(DRMUrl::class.java,
            setOf(), "drmUrl")

    @Volatile
    private var constructorRef: Constructor<DRM>? = null

    override fun fromJson(reader: JsonReader): DRM {
        var drmUrl: DRMUrl? = null
        // Bit 0 stays set when the key is missing.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    drmUrl = drmUrlAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }
            }
        }
        reader.endObject()
        // If the key is present, mask is -2 and the primary constructor takes the value read, even
        // a JSON null. If it is absent, mask stays -1 and the default-argument constructor, found
        // by reflection and cached, applies drmUrl's declared default.
        if (mask == 0b1.inv()) {
            return DRM(drmUrl)
        } else {
            @Suppress("UNCHECKED_CAST")
            val localConstructor = constructorRef ?: DRM::class.java.getDeclaredConstructor(
                    DRMUrl::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                constructorRef = it
            }
            return localConstructor.newInstance(drmUrl, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: DRM?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable " +
                    "values.")
        }
        writer.beginObject()
        writer.name("com.widevine.alpha")
        drmUrlAdapter.toJson(writer, value.drmUrl)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(DRM)"
    }
}

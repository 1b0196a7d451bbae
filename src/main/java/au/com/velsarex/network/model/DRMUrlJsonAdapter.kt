/*
 * Converts DRMUrl to and from a JSON object keyed "licenseUri". Moshi resolves it as the generated
 * adapter for DRMUrl, so it reads and writes the value the DRM adapter handles under
 * "com.widevine.alpha". Unknown keys are skipped, and a one-bit mask records whether licenseUri
 * appeared.
 */
package au.com.velsarex.network.model

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DRMUrlJsonAdapter(moshi: Moshi) : JsonAdapter<DRMUrl>() {
    private val options: JsonReader.Options = JsonReader.Options.of("licenseUri")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            setOf(), "licenseUri")

    @Volatile
    private var constructorRef: Constructor<DRMUrl>? = null

    override fun fromJson(reader: JsonReader): DRMUrl {
        var licenseUri: String? = null
        // Bit 0 is cleared only when licenseUri is present.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    licenseUri = stringAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }
            }
        }
        reader.endObject()
        // A missing key must not become the local null. The reflective path passes mask -1 so
        // DRMUrl's own default for licenseUri is used, while an explicit JSON null reaches the
        // direct call and stays null.
        if (mask == 0b1.inv()) {
            return DRMUrl(licenseUri)
        } else {
            @Suppress("UNCHECKED_CAST")
            val localConstructor = constructorRef ?: DRMUrl::class.java.getDeclaredConstructor(
                    String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                constructorRef = it
            }
            return localConstructor.newInstance(licenseUri, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: DRMUrl?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable " +
                    "values.")
        }
        writer.beginObject()
        writer.name("licenseUri")
        // Writes licenseUri even when it is null; whether it then appears as a null entry depends
        // on the writer's serializeNulls setting.
        stringAdapter.toJson(writer, value.licenseUri)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(DRMUrl)"
    }
}

/*
 * Reads and writes OS as a JSON object with the required keys name and version. fromJson gathers
 * both values in a loop that skips unknown keys, and builds OS only after the object closes. A key
 * that appears twice keeps its last value. toJson writes both keys in a fixed order.
 */
package au.com.velsarex.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import app.cast.model.ClassRequestSupport

class OSJsonAdapter(moshi: Moshi) : JsonAdapter<OS>() {

    private val options: JsonReader.Options = JsonReader.Options.of("name", "version")

    private val stringAdapter: JsonAdapter<String?> =
        ClassRequestSupport.request(moshi, String::class.java, "name", "adapter(...)")

    override fun fromJson(reader: JsonReader): OS {
        reader.beginObject()
        var name: String? = null
        var version: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A key that is present with a null value fails here through unexpectedNull,
                    // while an absent key is caught only after the loop.
                    name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                }
                1 -> {
                    version = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("version", "version", reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A local that is still null here means its key never appeared, because a null value would
        // already have thrown.
        return OS(
            name = name ?: throw Util.missingProperty("name", "name", reader),
            version = version ?: throw Util.missingProperty("version", "version", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: OS?) {
        if (value == null)
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("version")
        stringAdapter.toJson(writer, value.version)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(OS)"
    }
}

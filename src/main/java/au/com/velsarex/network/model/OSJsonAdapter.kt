package au.com.velsarex.network.model

import kp.JsonAdapter
import kp.JsonReader
import kp.JsonWriter
import kp.Moshi
import lp.Util
import app.cast.model.ClassRequestSupport

class OSJsonAdapter(moshi: Moshi) : JsonAdapter<OS>() {

    /**
     * Index order is the branch number in fromJson: 0 is name, 1 is version.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name", "version")

    private val stringAdapter: JsonAdapter<String?> =
        ClassRequestSupport.request(moshi, String::class.java, "name", "adapter(...)")

    override fun fromJson(reader: JsonReader): OS {
        reader.c()
        var name: String? = null
        var version: String? = null

        while (reader.q()) {
            when (reader.U(options)) {
                0 -> {
                    // A JSON null for a required property fails here at once, separately from the
                    // key being absent.
                    name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                }
                1 -> {
                    version = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("version", "version", reader)
                }
                -1 -> {
                    reader.Y()
                    reader.Z()
                }
            }
        }
        reader.o()
        // There are no defaults, so a key missing from the JSON fails here after the loop.
        return OS(
            name = name ?: throw Util.missingProperty("name", "name", reader),
            version = version ?: throw Util.missingProperty("version", "version", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: OS?) {
        // The adapter rejects a null value; nullable values must go through a nullSafe wrapper.
        if (value == null)
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.c()
        writer.r("name")
        stringAdapter.toJson(writer, value.name)
        writer.r("version")
        stringAdapter.toJson(writer, value.version)
        writer.p()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(OS)"
    }
}

/*
 * Converts Player to and from a JSON object whose name and version are both required, non-null
 * strings. Reading rejects a present null immediately and rejects a missing key after the object
 * ends. Writing emits both keys.
 */
package au.com.velsarex.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import app.cast.model.ClassRequestSupport

class PlayerJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Player>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "name",
        "version"
    )

    /**
     * Non-null String adapter shared by both properties; "name" is just the argument passed to
     * initRequest.
     */
    private val stringAdapter: JsonAdapter<String> = ClassRequestSupport.initRequest(
        moshi,
        String::class.java,
        "name",
        "adapter(...)"
    )

    override fun fromJson(reader: JsonReader): Player {
        reader.beginObject()
        var name: String? = null
        var version: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    name = stringAdapter.fromJson(reader)
                    // A key given as JSON null fails here, with the property and JSON name in the
                    // error, before any later keys are read.
                    if (name == null) {
                        throw Util.unexpectedNull("name", "name", reader)
                    }
                }
                1 -> {
                    version = stringAdapter.fromJson(reader)
                    if (version == null) {
                        throw Util.unexpectedNull("version", "version", reader)
                    }
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // These checks run only after endObject, so a missing key is reported once the whole
        // object has been consumed. Name is checked first, so an object lacking both keys reports
        // name.
        if (name == null) {
            throw Util.missingProperty("name", "name", reader)
        }

        if (version == null) {
            throw Util.missingProperty("version", "version", reader)
        }

        return Player(name, version)
    }

    override fun toJson(writer: JsonWriter, value_: Player?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("version")
        stringAdapter.toJson(writer, value_.version)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(Player)"
    }
}

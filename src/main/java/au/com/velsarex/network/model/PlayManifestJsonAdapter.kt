/*
 * Reads and writes PlayManifest as a JSON object with one optional uri field.
 */
package au.com.velsarex.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PlayManifestJsonAdapter(moshi: Moshi) : JsonAdapter<PlayManifest>() {

    private val options: JsonReader.Options = JsonReader.Options.of("uri")
    /**
     * The adapter is typed as nullable, so a JSON null for uri is accepted and kept as null
     * instead of raising an error.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "uri")

    override fun fromJson(reader: JsonReader): PlayManifest {
        var uri: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> uri = stringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // No presence check is made here, so an empty object, or one with only unknown names,
        // yields a manifest whose uri is null.
        return PlayManifest(
            uri = uri
        )
    }

    override fun toJson(writer: JsonWriter, value: PlayManifest?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("uri")
        stringAdapter.toJson(writer, value.uri)
        writer.endObject()
    }

    /**
     * The 35 is only the starting capacity of the builder; the text can grow past it as needed.
     */
    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(")
        append("PlayManifest")
        append(')')
    }
}

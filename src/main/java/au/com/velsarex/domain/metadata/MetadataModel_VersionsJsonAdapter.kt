/*
 * Maps JSON to and from MetadataModel.Versions, whose two Int fields are both required. fromJson
 * walks the object once and matches each key to a slot index through options. It keeps each value
 * in a nullable local, skips unknown keys, and checks that both values are present only after
 * endObject. toJson writes both fields in a fixed order, and one intAdapter serves both fields.
 */
package au.com.velsarex.domain.metadata

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MetadataModel_VersionsJsonAdapter(moshi: Moshi) : JsonAdapter<MetadataModel.Versions>() {
    private val options = JsonReader.Options.of("forceVersionCode", "forceTvVersionCode")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "forceVersionCode")
    override fun fromJson(reader: JsonReader): MetadataModel.Versions {
        var forceVersionCodeJson: Int? = null
        var forceTvVersionCodeJson: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for either field throws unexpectedNull at once, so it never counts
                // as absent. If a key appears twice, the later value overwrites the earlier one.
                0 -> forceVersionCodeJson = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("forceVersionCode", "forceVersionCode", reader)
                1 -> forceTvVersionCodeJson = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("forceTvVersionCode", "forceTvVersionCode", reader)
                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }
        reader.endObject()
        // A missing key fails here, after the whole object is read. For example,
        // {"forceVersionCode":3} throws missingProperty naming forceTvVersionCode.
        return MetadataModel.Versions(forceVersionCode = forceVersionCodeJson ?: throw Util.missingProperty("forceVersionCode", "forceVersionCode", reader), forceTvVersionCode = forceTvVersionCodeJson ?: throw Util.missingProperty("forceTvVersionCode", "forceTvVersionCode", reader))
    }

    override fun toString(): String = "GeneratedJsonAdapter(MetadataModel.Versions)"
    override fun toJson(writer: JsonWriter, value: MetadataModel.Versions?) {
        // A null value is rejected rather than written as JSON null, so callers that need nulls
        // must wrap this adapter with nullSafe().
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("forceVersionCode")
        intAdapter.toJson(writer, value.forceVersionCode)
        writer.name("forceTvVersionCode")
        intAdapter.toJson(writer, value.forceTvVersionCode)
        writer.endObject()
    }
}

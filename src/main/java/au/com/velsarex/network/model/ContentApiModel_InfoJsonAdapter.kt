/*
 * Converts ContentApiModel.Info to and from a flat JSON object with three string keys, all read
 * through one shared String adapter. Every field is optional: an absent key and a JSON null both
 * leave the value null, and no defaults or required checks apply.
 */
package au.com.velsarex.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ContentApiModel_InfoJsonAdapter(
        moshi: Moshi
) : JsonAdapter<ContentApiModel.Info>() {
    /**
     * The dotted names are matched as whole literal keys, not as paths into nested objects, so a
     * nested {"data":{"screen":...}} object is skipped as unknown.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("data.screen.sec0", "data.screen.name",
            "data.screen.type")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "section")

    override fun toString(): String = "GeneratedJsonAdapter(ContentApiModel.Info)"

    override fun fromJson(reader: JsonReader): ContentApiModel.Info {
        var section: String? = null
        var name: String? = null
        var type: String? = null
        reader.beginObject()
        // Keys may arrive in any order, and a repeated key overwrites the earlier value.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> section = stringAdapter.fromJson(reader)
                1 -> name = stringAdapter.fromJson(reader)
                2 -> type = stringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ContentApiModel.Info(
                section = section,
                name = name,
                type = type
        )
    }

    override fun toJson(writer: JsonWriter, value: ContentApiModel.Info?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in the same order as they are listed in options.
        writer.beginObject()
        writer.name("data.screen.sec0")
        stringAdapter.toJson(writer, value.section)
        writer.name("data.screen.name")
        stringAdapter.toJson(writer, value.name)
        writer.name("data.screen.type")
        stringAdapter.toJson(writer, value.type)
        writer.endObject()
    }
}

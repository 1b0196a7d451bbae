/*
 * Reads and writes ContentPanelApiModel.Button as a JSON object with the keys "type", "name" and
 * "active". The first two go through one shared String adapter, and "active" goes through a boxed
 * Boolean adapter from the given Moshi instance. fromJson skips unknown keys and leaves absent
 * ones null, while toJson rejects null and writes all three keys.
 */
package au.com.velsarex.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * 内容类型Button 序列化/反序列化
 */
class ContentPanelApiModel_ButtonJsonAdapter(moshi: Moshi) :
    JsonAdapter<ContentPanelApiModel.Button>() {

    val options: JsonReader.Options = JsonReader.Options.of("type", "name", "active")

    val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "type")

    /**
     * javaObjectType gives java.lang.Boolean, so the adapter works with the nullable active value.
     */
    val booleanAdapter = moshi.adapter<Boolean>(Boolean::class.javaObjectType, emptySet(), "active")

    override fun fromJson(reader: JsonReader): ContentPanelApiModel.Button {
        var type: String? = null
        var name: String? = null
        var active: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Index 0 is "type", 1 is "name" and 2 is "active", following options; -1 marks an
            // unknown key.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> type = stringAdapter.fromJson(reader)
                1 -> name = stringAdapter.fromJson(reader)
                2 -> active = booleanAdapter.fromJson(reader)
            }
        }
        reader.endObject()

        return ContentPanelApiModel.Button(
            type = type,
            name = name,
            active = active
        )
    }

    override fun toJson(writer: JsonWriter, value: ContentPanelApiModel.Button?) {
        // A null Button makes this method throw rather than write JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("active")
        booleanAdapter.toJson(writer, value.active)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(ContentPanelApiModel.Button)"
    }
}
